package app.di;

import generated.GeneratedComponent;

import service.ServiceComponent;

/**
 * Service-level component; its bindings come only from the singleton component.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
    }
}
