package app.di;

import components.StateHolder;

import inject.Provider;

/**
 * Each get returns a new StateHolder; the caller wraps it for single creation.
 */
public final class StateHolderProvider implements Provider {
    @Override
    public final Object get() {
        return new StateHolder();
    }
}
