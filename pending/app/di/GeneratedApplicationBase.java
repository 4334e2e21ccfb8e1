package app.di;

import android.app.Application;

import analytics.EventTracker;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import functions.ManagerFunctions;

import generated.GeneratedComponentManager;

import inject.Provider;

import java.util.Map;

import logging.ApplicationLogger;

import maps.MapBuilder;

import metrics.ApplicationMetrics;

import scopes.ApplicationScope;

import workers.WorkerFactory;

/**
 * Base application that fills BlackHatApplication's fields from the singleton component before
 * startup.
 */
public abstract class GeneratedApplicationBase extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new TaggedDelegate(1, this));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Guard so the fields are filled only once if onCreate runs again.
        if (!this.injected) {
            this.injected = true;
            SingletonComponentApi variable = (SingletonComponentApi) this.generatedComponent();
            // This cast assumes the running application is a BlackHatApplication; any other
            // subclass fails with ClassCastException.
            var inject = (BlackHatApplication) this;
            SingletonComponentImpl _set_DI_instances_from_Hilt = (SingletonComponentImpl) variable;
            inject.logger = (ApplicationLogger) _set_DI_instances_from_Hilt.provider0.get();
            inject.metrics = (ApplicationMetrics) _set_DI_instances_from_Hilt.provider18.get();
            inject.managerFunctions = (ManagerFunctions) _set_DI_instances_from_Hilt.provider4.get();
            inject.appLifecycleObserver = new AppLifecycleObserver();
            inject.applicationScope = (ApplicationScope) _set_DI_instances_from_Hilt.provider19.get();
            inject.eventTracker = (EventTracker) _set_DI_instances_from_Hilt.provider21.get();
            inject.configValue = (String) _set_DI_instances_from_Hilt.provider22.get();
            // Map sized for the two workers registered below; keys are worker class names the
            // factory looks up.
            MapBuilder mapBuilder = new MapBuilder(2);
            Provider workerProvider = _set_DI_instances_from_Hilt.provider23;
            Map builderMap = mapBuilder.map;
            builderMap.put("com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker", workerProvider);
            builderMap.put("com.branelor.chat.ui.worker.MessageThreadWorker", _set_DI_instances_from_Hilt.provider40);
            Map workerProviders = mapBuilder.build();
            inject.workerFactory = new WorkerFactory(workerProviders);
        }
        // Fields are filled before super.onCreate so they are ready when the rest of startup runs.
        super.onCreate();
    }
}
