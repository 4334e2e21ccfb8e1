/*
 * Holds the exit and return buttons of a layout for a concrete binding to fill from the inflated
 * views.
 */
package app.binding.submit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ExitReturnBaseBinding extends ViewDataBinding {
    public ExitReturnBaseBinding(Object binding, View root, MaterialButton bExit, MaterialButton bReturnToAssessment) {
        // The zero is the count of observed local fields, so no LiveData or observable is ever
        // registered on this binding.
        super(binding, root, 0);
        this.exitButton = bExit;
        this.returnButton = bReturnToAssessment;
    }
    public static final int dataBinding = 0;
    public final MaterialButton exitButton;
    public final MaterialButton returnButton;
}
