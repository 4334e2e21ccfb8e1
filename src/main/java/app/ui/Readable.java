/*
 * Single-method contract: an implementer reports through isReady whether it is ready.
 */
package app.ui;

public interface Readable {
    boolean isReady();
}
