/*
 * Holds the views of the Google Drive link dialog: a required text field for the link and a
 * button. inflate builds it from its dialog layout with no parent. With no variables and no
 * observed fields, the binding serves only as a typed view holder.
 */
package app.attachments.ui2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class GoogleDriveLinkBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public final MaterialButton button;
    public final RequiredFieldTextInputEditText textField;
    public GoogleDriveLinkBinding(Object bindingComponent, View root, MaterialButton button, RequiredFieldTextInputEditText textField) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.textField = textField;
    }


    public static GoogleDriveLinkBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.google_drive_link_dialog_fragment, null, false);
    }
}
