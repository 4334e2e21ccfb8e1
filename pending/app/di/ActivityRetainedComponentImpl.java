package app.di;

import caching.DoubleCheck;

import generated.GeneratedComponent;

import inject.Provider;

import retained.ActivityRetainedComponent;

/**
 * Component for state that outlives one activity instance; all retained bindings share the one
 * singleton parent.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, GeneratedComponent {
    public Provider lifecycleProvider;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        // DoubleCheck keeps one StateHolder for the life of this component.
        this.lifecycleProvider = DoubleCheck.provider(new StateHolderProvider());
    }
}
