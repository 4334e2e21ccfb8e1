/*
 * Gives the Firebase messaging service its dependencies. generatedComponent builds the
 * ServiceComponentManager on first use and returns its component. inject casts that component to
 * the service's injector and fills the subclass's fields.
 */
package messaging;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService_GeneratedInjector;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of BlackHatFirebaseMessagingService: the service component is created lazily and
 * injects the service's fields once, in onCreate, before the service handles anything.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public void onCreate() {
        // Must stay ahead of super.onCreate, so that fields are set before the superclass starts
        // the service's work.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check stops two threads that both saw null from each building a
                // manager.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        // The flag turns every later call into a no-op, so the component injects at most once per
        // instance.
        if (!injected) {
            injected = true;
            ((BlackHatFirebaseMessagingService_GeneratedInjector) generatedComponent())
                    .injectBlackHatFirebaseMessagingService((BlackHatFirebaseMessagingService) this);
        }
    }
}
