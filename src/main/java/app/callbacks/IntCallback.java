/*
 * Callback that receives a single int value through onValue.
 */
package app.callbacks;

public interface IntCallback {
    void onValue(int value);
}
