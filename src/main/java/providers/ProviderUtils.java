package providers;

import app.di.SingletonComponentImpl;
import app.di.SwitchingProvider2;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The singleton component's scoped bindings: binding index id, built by SwitchingProvider2 once
 * and then shared.
 */
public final class ProviderUtils {
    private ProviderUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> scoped(SingletonComponentImpl component, int id) {
        return DoubleCheck.provider((Provider<T>) new SwitchingProvider2(component, id));
    }
}
