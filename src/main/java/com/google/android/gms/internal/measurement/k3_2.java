package com.google.android.gms.internal.measurement;

import options.DocumentOptionsMapper;

/**
 * The app's part of an R8-merged class (R8 put it with library code in a Play services package): a use case's dependencies, the repository or
 * API it calls ({@code E}, as UpdateMessageCoroutine reads it) and the dispatchers it runs on.
 * Its library cases (a Play services task continuation, kotlin-reflect's parameter accessor) are
 * left out.
 */
public final class k3_2 {
    public final Object E;
    public final DocumentOptionsMapper dispatchers;

    public k3_2(Object E, DocumentOptionsMapper dispatchers) {
        this.E = E;
        this.dispatchers = dispatchers;
    }
}
