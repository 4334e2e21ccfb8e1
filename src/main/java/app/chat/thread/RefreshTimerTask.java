/*
 * On each timer run, gives uploadData true only when d_2.R accepts the current snackbarData value
 * and elapsed is from 5 to 5000.
 */
package app.chat.thread;

import com.branelor.chat.ui.MessagesThreadViewModel;

import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {

    public final int elapsed;

    public final MessagesThreadViewModel viewModel;

    @Override
    public final void run() {
        MessagesThreadViewModel model = this.viewModel;
        // Both ends count: an elapsed of 5 or 5000 can yield true, while 4 or 5001 always yields
        // false.
        model.getUploadData().postValue((com.bumptech.glide.d_2.R((Boolean) model.getSnackbarData().getValue()) && 5 <= this.elapsed && this.elapsed < 5001) ? Boolean.valueOf(true) : Boolean.valueOf(false));
    }

    public RefreshTimerTask(MessagesThreadViewModel viewModel, int elapsed) {
        this.viewModel = viewModel;
        this.elapsed = elapsed;
    }
}
