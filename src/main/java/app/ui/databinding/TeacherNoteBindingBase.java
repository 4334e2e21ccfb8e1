/*
 * Holds the eleven views of a teacher note item as final fields and offers a static inflate that
 * builds the item and its binding from the note list layout in one call. The fields cover the note
 * text and date, the expand icon, and the message form with its input, counter, wrapper,
 * separator, and cancel and send buttons.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class TeacherNoteBindingBase extends ViewDataBinding {

    public static final int VIEW_TYPE = 0;

    public final MaterialButton cancelButton;
    public final MaterialButton sendButton;
    public final ConstraintLayout teachersNoteWrapper;
    public final RequiredFieldTextInputEditText messageInput;
    public final AppCompatImageView expandIcon;
    public final View messageSeparator;
    public final TextInputLayout messageWrapper;
    public final AppCompatTextView charactersCountText;
    public final AppCompatTextView sendMessageText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView teachersNoteText;

    public TeacherNoteBindingBase(Object _bindingComponent, View _root, MaterialButton cancelButton,
            MaterialButton sendButton, ConstraintLayout teachersNoteWrapper,
            RequiredFieldTextInputEditText messageInput, AppCompatImageView expandIcon, View messageSeparator,
            TextInputLayout messageWrapper, AppCompatTextView charactersCountText,
            AppCompatTextView sendMessageText, AppCompatTextView dateText, AppCompatTextView teachersNoteText) {
        // No observed fields, so the base class keeps no change listeners for this layout.
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
        this.teachersNoteWrapper = teachersNoteWrapper;
        this.messageInput = messageInput;
        this.expandIcon = expandIcon;
        this.messageSeparator = messageSeparator;
        this.messageWrapper = messageWrapper;
        this.charactersCountText = charactersCountText;
        this.sendMessageText = sendMessageText;
        this.dateText = dateText;
        this.teachersNoteText = teachersNoteText;
    }

    /**
     * The library chooses the binding class for the given layout through the default component;
     * the result is returned as this type, so a layout whose binding is of another class would
     * fail with ClassCastException.
     */
    public static TeacherNoteBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.student_note_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
