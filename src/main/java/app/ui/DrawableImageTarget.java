package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Image target that posts the callback to the view's thread when a drawable arrives.
 */
public final class DrawableImageTarget extends Animatable2Compat.AnimationCallback {
    public final ImageView imageView;
    public final AnimatedVectorDrawableCompat callback;

    public DrawableImageTarget(ImageView imageView, AnimatedVectorDrawableCompat callback) {
        super();
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Posting through the view runs the callback on the view's message queue, not on the
        // loading thread.
        // The merged runnable androidx.activity.b_2 (case 14: start the drawable) is still pending.
        this.imageView.post(this.callback::start);
    }
}
