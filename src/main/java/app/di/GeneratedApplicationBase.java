/*
 * Application base that owns the app-wide component and, on the first onCreate, fills the concrete
 * application's fields from it. The component manager builds the component on demand. onCreate
 * reads several providers from it and assembles a worker factory whose map ties two worker class
 * names to their assisted factories. Injection runs before the platform's onCreate.
 */
package app.di;

import android.app.Application;

import analytics.EventTracker;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import manager.ManagerFunctions;

import dagger.hilt.internal.GeneratedComponentManager;

import javax.inject.Provider;

import java.util.Map;

import okhttp3.OkHttpClient;

import dagger.internal.MapBuilder;

import appenv.AppEnvironment;

import kotlinx.coroutines.CoroutineScope;

import androidx.hilt.work.HiltWorkerFactory;

public abstract class GeneratedApplicationBase extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new TaggedDelegate(1, this));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Delegates to the component manager, which keeps the component it builds, so later calls
        // return the same object.
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag makes any second onCreate call skip injection and leave the first values in
        // place.
        if (!this.injected) {
            this.injected = true;
            SingletonComponentApi variable = (SingletonComponentApi) this.generatedComponent();
            // These casts assume this object is a BlackHatApplication and the component a
            // SingletonComponentImpl; otherwise a ClassCastException stops startup.
            var inject = (BlackHatApplication) this;
            SingletonComponentImpl _set_DI_instances_from_Hilt = (SingletonComponentImpl) variable;
            inject.logger = (OkHttpClient) _set_DI_instances_from_Hilt.webSocketClient.get();
            inject.metrics = (AppEnvironment) _set_DI_instances_from_Hilt.appEnvironment.get();
            inject.managerFunctions = (ManagerFunctions) _set_DI_instances_from_Hilt.managerFunctions.get();
            inject.appLifecycleObserver = new AppLifecycleObserver();
            inject.applicationScope = (CoroutineScope) _set_DI_instances_from_Hilt.appScope.get();
            inject.eventTracker = (EventTracker) _set_DI_instances_from_Hilt.analyticsTracker.get();
            inject.configValue = (String) _set_DI_instances_from_Hilt.sku.get();
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
            Provider workerProvider = _set_DI_instances_from_Hilt.assignmentMessageThreadWorker;
            // Keys are full worker class names, the form HiltWorkerFactory looks up when
            // WorkManager asks it for a worker by class name.
            mapBuilder.put("com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker", workerProvider);
            mapBuilder.put("com.branelor.chat.ui.worker.MessageThreadWorker", _set_DI_instances_from_Hilt.messageThreadWorker);
            Map workerProviders = mapBuilder.build();
            inject.workerFactory = new HiltWorkerFactory(workerProviders);
        }
        // Runs after the fields are set, so anything reached from the superclass onCreate already
        // sees them.
        super.onCreate();
    }
}
