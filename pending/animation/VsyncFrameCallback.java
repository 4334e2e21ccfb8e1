/*
 * Posts its bound frame callback to the Choreographer of the thread that built it, so each
 * scheduleFrame call runs that callback once on the next display frame.
 */
package animation;

import android.view.Choreographer;

import androidx.databinding.n_2;

import work.WorkDatabase;

import common.PropertyBase;

public final class VsyncFrameCallback extends PropertyBase {
    public final Choreographer choreographer = Choreographer.getInstance();
    // callback handed to the choreographer, bound to this provider
    public final n_2 frameCallback = new n_2(1, this);

    public VsyncFrameCallback(WorkDatabase WorkDatabase) {
        super(WorkDatabase);
    }

    public final void scheduleFrame() {
        this.choreographer.postFrameCallback(this.frameCallback);
    }
}
