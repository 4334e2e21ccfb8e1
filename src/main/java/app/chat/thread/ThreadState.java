/*
 * Four thread states; ordinals follow declaration order, with NewThread at 0.
 */
package app.chat.thread;

public enum ThreadState {

    NewThread,

    CreatingThread,

    ExistingThread,

    SearchingRecipients;

}
