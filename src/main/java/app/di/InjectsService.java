package app.di;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService_GeneratedInjector;

/**
 * The service component's members injection (ServiceComponentImpl implements it): the push
 * service's two repositories from the singleton component.
 */
interface InjectsService extends BlackHatFirebaseMessagingService_GeneratedInjector {
    SingletonComponentImpl singleton();

    @Override
    default void injectBlackHatFirebaseMessagingService(BlackHatFirebaseMessagingService service) {
        service.schoolApplicationRepository = singleton().notificationsRepository.get();
        service.authRepository = singleton().authRepository.get();
    }
}
