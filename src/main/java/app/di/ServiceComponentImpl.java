/*
 * Component of one service, built by ServiceCBuilder. It holds only the singleton component, which
 * singleton returns so the service's bindings can be read from it.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ServiceComponent;

public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, InjectsService {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
    }
    public SingletonComponentImpl singleton() { return singletonComponent; }
}
