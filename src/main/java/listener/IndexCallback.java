/*
 * Single-method callback that receives one int index.
 */
package listener;

public interface IndexCallback {
    void onIndex(int i);
}
