package app.core;

/**
 * A value handed to a screen: plain (a one-off event such as a navigation or a message) or the
 * state of a load or a call ({@link LoadingResource}, {@link SuccessResource},
 * {@link ErrorResource}), each with the data it holds.
 */
public class Resource2<T> {
    private final T data;
    private boolean hasBeenHandled;

    public Resource2() {
        this(null);
    }

    public Resource2(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** The data the first time it is asked for, then null, so an event is acted on once. */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return getData();
    }
}
