/*
 * Posted work that resets a DownloadButtonProgress after a download ends: kind 0 runs the success
 * reset, and any other kind runs the error reset.
 */
package app.download;

import com.branelor.core_ui.customviews.DownloadButtonProgress;

public final class ProgressRunnable implements Runnable {

    public final int kind;
    public final DownloadButtonProgress progress;

    public ProgressRunnable(DownloadButtonProgress progress, int kind) {
        this.kind = kind;
        this.progress = progress;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DownloadButtonProgress progress = this.progress;
        // Only 0 is a distinct case, so values such as 1 or -1 all take the error path.
        switch (kind) {
            default:
                DownloadButtonProgress.resetAfterError(progress);
                return;
            case 0:
                DownloadButtonProgress.resetAfterSuccess(progress);
                return;
        }
    }
}
