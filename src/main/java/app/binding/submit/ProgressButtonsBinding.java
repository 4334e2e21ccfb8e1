/*
 * Abstract binding for a layout with a title, a message, a linear progress bar and two buttons. It
 * also has two Integer fields, mProgress and mMaxProgress, next to the abstract setProgress and
 * setProgressValue that concrete subclasses implement.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProgressButtonsBinding extends ViewDataBinding {
    public ProgressButtonsBinding(Object binding, View root, MaterialButton primaryButton, MaterialButton secondaryButton, LinearProgressIndicator progressBar, MaterialTextView titleText, MaterialTextView messageText) {
        super(binding, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static final int dataBinding = 0;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public Integer mProgress;
    public Integer mMaxProgress;
    public final LinearProgressIndicator progressBar;
    public final MaterialTextView titleText;
    public final MaterialTextView messageText;
    public abstract void setProgress(Integer progress);

    /** The title's string resource, the variable the submit dialog sets as progressValue (mMaxProgress). */
    public Integer getProgressValue() {
        // Returns mMaxProgress, not mProgress, and gives null when nothing has been stored there.
        // mProgress has no getter in this class.
        return mMaxProgress;
    }

    public abstract void setProgressValue(Integer progressValue);
}
