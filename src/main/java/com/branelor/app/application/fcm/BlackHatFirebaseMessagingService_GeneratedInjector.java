package com.branelor.app.application.fcm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** The push service's injector in the service component (ServiceComponentImpl): it sets the service's two repositories. */
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface BlackHatFirebaseMessagingService_GeneratedInjector {
    void injectBlackHatFirebaseMessagingService(BlackHatFirebaseMessagingService service);
}
