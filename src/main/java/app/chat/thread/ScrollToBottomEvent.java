/*
 * Shared INSTANCE of a stateless MessageHolder subtype; compare by identity.
 */
package app.chat.thread;

public final class ScrollToBottomEvent extends MessageHolder {

    public static final ScrollToBottomEvent INSTANCE = new ScrollToBottomEvent();

}
