package app.chat.thread;

/**
 * CLEAR and RESET are two distinct, field-less instances, told apart only by reference.
 */
public final class ThreadEventNone extends ChatEvent {
    public static final ThreadEventNone CLEAR = new ThreadEventNone();

    public static final ThreadEventNone RESET = new ThreadEventNone();

}
