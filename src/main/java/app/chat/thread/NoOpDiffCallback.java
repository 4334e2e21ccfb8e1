/*
 * One shared EMPTY instance of a di.BundleFactory subclass that declares nothing else.
 */
package app.chat.thread;

public final class NoOpDiffCallback extends di.BundleFactory {

    public static final NoOpDiffCallback EMPTY = new NoOpDiffCallback();

}
