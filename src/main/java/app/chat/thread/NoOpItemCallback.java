/*
 * A single EMPTY instance of a di.BundleFactory subclass that adds no members.
 */
package app.chat.thread;

public final class NoOpItemCallback extends di.BundleFactory {

    public static final NoOpItemCallback EMPTY = new NoOpItemCallback();

}
