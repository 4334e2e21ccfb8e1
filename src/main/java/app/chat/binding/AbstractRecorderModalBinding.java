/*
 * Declares the controls of the audio recorder sheet and the ThreadStateViewModel whose state they
 * reflect. RecorderModalBinding, the concrete form, watches two LiveData values of that view model
 * and switches these controls on and off from them.
 */
package app.chat.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.chat.thread.ThreadStateViewModel;
import android.view.LayoutInflater;
import com.branelor.sanardo.R;

public abstract class AbstractRecorderModalBinding extends ViewDataBinding {
    /**
     * Assigned through the field; nothing here marks the binding dirty on assignment, so a rebind
     * must be requested afterwards, for example by invalidateAll, before the views pick it up.
     */
    public ThreadStateViewModel recorderViewModel;
    public final ToggleButton recordToggle;
    public final ToggleButton pauseToggle;
    public final Chronometer timer;
    public final SeekBar seekBar;
    public final TextView title;
    public final Space spacer;
    public final AppCompatImageButton closeButton;
    public final MaterialButton deleteButton;
    public final MaterialButton sendButton;

    public AbstractRecorderModalBinding(Object obj, View view, ToggleButton toggleButton, ToggleButton toggleButton2, Chronometer chronometer, SeekBar seekBar2, TextView textView, Space space, AppCompatImageButton appCompatImageButton, MaterialButton materialButton, MaterialButton materialButton2) {
        // Two local observer slots, ids 0 and 1, which RecorderModalBinding uses for the view
        // model's secondaryAlias and primaryAlias LiveData.
        super(obj, view, 2);
        this.recordToggle = toggleButton;
        this.pauseToggle = toggleButton2;
        this.timer = chronometer;
        this.seekBar = seekBar2;
        this.title = textView;
        this.spacer = space;
        this.closeButton = appCompatImageButton;
        this.deleteButton = materialButton;
        this.sendButton = materialButton2;
    }

    /** The recorder sheet (record_audio_message_fragment). */
    public static AbstractRecorderModalBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is detached and has no parent
        // layout params; the caller must add it to a container.
        return (AbstractRecorderModalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.record_audio_message_fragment, null, false, null);
    }
}
