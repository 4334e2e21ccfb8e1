/*
 * Holds the resume and save buttons of a layout for a concrete binding to fill from the inflated
 * views, and watches no data.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ResumeSaveBaseBinding extends ViewDataBinding {
    public ResumeSaveBaseBinding(Object binding, View root, MaterialButton bResume, MaterialButton bSave) {
        // No observed local fields are declared, so nothing is registered for change callbacks.
        super(binding, root, 0);
        this.resumeButton = bResume;
        this.saveButton = bSave;
    }
    public static final int dataBinding = 0;
    public final MaterialButton resumeButton;
    public final MaterialButton saveButton;
}
