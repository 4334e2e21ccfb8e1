package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ServiceComponent;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService_GeneratedInjector;

/**
 * Service-level component; its bindings come only from the singleton component.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent,
        BlackHatFirebaseMessagingService_GeneratedInjector {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
    }

    @Override
    public void injectBlackHatFirebaseMessagingService(BlackHatFirebaseMessagingService service) {
        service.schoolApplicationRepository = singletonComponent.notificationsRepository.get();
        service.authRepository = singletonComponent.authRepository.get();
    }
}
