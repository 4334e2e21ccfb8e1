/*
 * Stateless MessageHolder subtype whose one INSTANCE is passed and compared.
 */
package app.chat.thread;

public final class ScrollToTopEvent extends MessageHolder {

    public static final ScrollToTopEvent INSTANCE = new ScrollToTopEvent();

}
