/*
 * Drives the recorder sheet from two LiveData values of ThreadStateViewModel. executeBindings
 * reads secondaryAlias as a Boolean that shows the chronometer and picks the title message. It
 * reads primaryAlias as a File whose presence switches between two groups of controls. Each value
 * is registered as a local observer; when one changes, onFieldChange marks its dirty bit (1 for
 * secondaryAlias, 2 for primaryAlias) and the library schedules a rebind. invalidateAll sets bit
 * 8, which both update masks include.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.chat.thread.ThreadStateViewModel;

import adapters.BindingAdapters;

import java.io.File;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public final class RecorderModalBinding extends AbstractRecorderModalBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    /**
     * Not declared in the parent; this class finds it in slot 4 and shows it together with the
     * pause toggle.
     */
    public final LinearLayout playerContainer;
    public final MaterialTextView titleText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the title and the close button are found by id; the other views sit in slots 1 to
        // 10 through binding tags.
        sparseIntArray.put(com.branelor.sanardo.R.id.tv_title, 11);
        sViewsWithIds.put(com.branelor.sanardo.R.id.record_close_modal_button, 12);
    }

    public RecorderModalBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private RecorderModalBinding(View view, Object[] objArr) {
        // Slot order: record toggle 2, pause toggle 1, chronometer 6, seek bar 7, text 3, space 9,
        // close button 12, delete 8, send 10.
        super(null, view, (ToggleButton) objArr[2], (ToggleButton) objArr[1], (Chronometer) objArr[6], (SeekBar) objArr[7], (TextView) objArr[3], (Space) objArr[9], (AppCompatImageButton) objArr[12], (MaterialButton) objArr[8], (MaterialButton) objArr[10]);
        dirtyFlags = -1;
        this.recordToggle.setTag(null);
        this.pauseToggle.setTag(null);
        this.timer.setTag(null);
        this.seekBar.setTag(null);
        this.title.setTag(null);
        this.spacer.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[4];
        this.playerContainer = linearLayout;
        linearLayout.setTag(null);
        MaterialTextView materialTextView = (MaterialTextView) objArr[5];
        this.titleText = materialTextView;
        materialTextView.setTag(null);
        this.deleteButton.setTag(null);
        this.sendButton.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Reached for observer slot 1 (primaryAlias); only field id 0, a change of the whole value,
     * sets bit 2 and returns true so that a rebind follows.
     */
    public final boolean onRecordingFileChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = false;
        // Slot 0 is secondaryAlias and sets bit 1; slot 1 defers to onRecordingFileChanged; any
        // other slot or field id is ignored.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onRecordingFileChanged(i2);
        } else if (i2 != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
                z = true;
            }
            return z;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        long j2;
        String str;
        boolean z2;
        boolean z3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThreadStateViewModel threadStateViewModel = this.recorderViewModel;
        Boolean bool = null;
        // Mask 15 is any bit. Mask 13 (bits 1, 4, 8) selects the secondaryAlias work and mask 14
        // (bits 2, 4, 8) the primaryAlias work, so a full refresh redoes both.
        long j3 = j & 15;
        if (j3 != 0) {
            long j4 = j & 13;
            if (j4 != 0) {
                LiveData w0Var;
                if (threadStateViewModel != null) {
                    w0Var = threadStateViewModel.secondaryAlias;
                } else {
                    w0Var = null;
                }
                // Registering, even with null, moves the observer on slot 0 to the current view
                // model's LiveData; LiveData changes arrive only while a lifecycle owner is set on
                // the binding.
                updateLiveDataRegistration(0, w0Var);
                bool = w0Var != null ? (Boolean) w0Var.getValue() : null;
                // safeUnbox turns a missing value into false, so with no view model or no value
                // yet, the title uses recorder_record_dialog_message.
                boolean z = ViewDataBinding.safeUnbox(bool);
                if (j4 != 0) {
                    if (z) {
                        j2 = 32;
                    } else {
                        j2 = 16;
                    }
                    j |= j2;
                }
                str = this.titleText.getResources().getString(z ? com.branelor.sanardo.R.string.recorder_recording_dialog_message : com.branelor.sanardo.R.string.recorder_record_dialog_message);
            } else {
                str = null;
            }
            if ((j & 14) != 0) {
                LiveData w0Var2 = threadStateViewModel != null ? threadStateViewModel.primaryAlias : null;
                updateLiveDataRegistration(1, w0Var2);
                File file = w0Var2 != null ? (File) w0Var2.getValue() : null;
                // the recorder controls show once a recording file exists, the player container until then
                z2 = file == null;
                z3 = file != null;
            } else {
                z2 = false;
                z3 = false;
            }
        } else {
            str = null;
            z2 = false;
            z3 = false;
        }
        // Each visibility group is applied as a whole, so a change of the file flips all eight
        // views together.
        if ((14 & j) != 0) {
            BindingAdapters.setVisible(this.recordToggle, z3);
            BindingAdapters.setVisible(this.pauseToggle, z2);
            BindingAdapters.setVisible(this.seekBar, z3);
            BindingAdapters.setVisible(this.title, z3);
            BindingAdapters.setVisible(this.spacer, z3);
            BindingAdapters.setVisible(this.playerContainer, z2);
            BindingAdapters.setVisible(this.deleteButton, z3);
            BindingAdapters.setVisible(this.sendButton, z3);
        }
        if ((j & 13) != 0) {
            // Gets the raw Boolean, not the unboxed one, so a null value reaches setVisible
            // unchanged.
            BindingAdapters.setVisible(this.timer, bool);
            TextViewBindingAdapter.setText(this.titleText, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone falls in both masks, 13 and 14, so the first pass after construction
            // binds every view.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through its field; none is known by id here.
        return false;
    }
}
