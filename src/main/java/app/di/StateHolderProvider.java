/*
 * Supplies a new RetainedLifecycleImpl on every get; the retained component wraps it in
 * DoubleCheck to keep just one.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class StateHolderProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
