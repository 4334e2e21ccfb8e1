/*
 * Creates threads in one of two modes chosen by the constructor. The builder constructor sets kind
 * 0, and the int constructor sets kind 1 and wraps Executors.defaultThreadFactory.
 */
package apollo;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class DispatcherThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object delegate;

    public DispatcherThreadFactory(ClientBuilder builder) {
        this.kind = 0;
        this.delegate = builder;
    }

    public DispatcherThreadFactory(int unused) {
        this.kind = 1;
        this.delegate = Executors.defaultThreadFactory();
    }

    // kind 0 creates Apollo dispatcher threads; otherwise threads come from the wrapped default factory
    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(runnable, "Apollo Dispatcher");
            default:
                // Only the int constructor leads to this branch, and it stores a ThreadFactory in
                // delegate; the name that factory gives is then replaced.
                Thread newThread = ((ThreadFactory) this.delegate).newThread(runnable);
                newThread.setName("ScionFrontendApi");
                return newThread;
        }
    }
}
