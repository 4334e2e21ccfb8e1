package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image target that posts the callback to the view's thread when a drawable arrives.
 */
public final class DrawableImageTarget extends f2.b_2 {
    public final ImageView imageView;
    public final f2.f_2 callback;

    public DrawableImageTarget(ImageView imageView, f2.f_2 callback) {
        super();
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public final void a(Drawable drawable) {
        // Posting through the view runs the callback on the view's message queue, not on the
        // loading thread.
        androidx.activity.b_2 runnable = new androidx.activity.b_2(14, this.callback);
        this.imageView.post(runnable);
    }
}
