/*
 * Retained component of one activity, made by the singleton component's retained builder. It keeps
 * the singleton component and a lazily built retained lifecycle, and it hands out builders for the
 * activity component. Each ActivityCBuilder.build call creates a fresh ViewModelComponentImpl that
 * shares this retained component and the same singleton.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.internal.DoubleCheck;

import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

import dagger.hilt.android.components.ActivityRetainedComponent;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public Provider lifecycleProvider;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        // DoubleCheck caches the first RetainedLifecycleImpl that StateHolderProvider returns, so
        // every call to getActivityRetainedLifecycle on this component sees the same lifecycle
        // object.
        this.lifecycleProvider = DoubleCheck.provider(new StateHolderProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Returns a new builder per call, bound to this retained component and the singleton.
        return new ActivityCBuilder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because StateHolderProvider is this provider's only source.
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    /** Builds the component of one activity instance. */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public final SingletonComponentImpl singletonComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public Activity activity;

        public ActivityCBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Returns a fresh component on every call, so two builds never share activity-level
            // providers.
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
        }
    }
}
