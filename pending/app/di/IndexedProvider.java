package app.di;

import workers.Creator;

/**
 * Pairs a SwitchingProvider with the binding index it should build.
 */
public final class IndexedProvider implements Creator {
    public final SwitchingProvider factory;
    public final int index;

    public IndexedProvider(SwitchingProvider factory, int index) {
        this.index = index;
        this.factory = factory;
    }
}
