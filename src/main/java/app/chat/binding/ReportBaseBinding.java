/*
 * Abstract data binding for a report form, exposing its submit button, required-text field, reason
 * radio group, toolbar, reason label and character-count text; a subclass maps the views, passes
 * those six up, and then assigns progressCircular itself.
 */
package app.chat.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class ReportBaseBinding extends ViewDataBinding {

    public final MaterialButton submitButton;
    public final RequiredFieldTextInputEditText reportEditText;
    public final RadioGroup eventTypeGroup;
    public final MaterialToolbar toolbar;
    public final TextView reasonLabel;
    public final MaterialTextView characterCountText;

    /**
     * The six final fields are fixed here; progressCircular is not a parameter, so it stays null
     * until the subclass sets it after this constructor returns.
     */
    public ReportBaseBinding(Object component, View root, MaterialButton submitButton, RequiredFieldTextInputEditText reportEditText, RadioGroup eventTypeGroup, MaterialToolbar toolbar, TextView reasonLabel, MaterialTextView characterCountText) {
        super(component, root, 0);
        this.submitButton = submitButton;
        this.reportEditText = reportEditText;
        this.eventTypeGroup = eventTypeGroup;
        this.toolbar = toolbar;
        this.reasonLabel = reasonLabel;
        this.characterCountText = characterCountText;
    }

    /** The spinner shown while the report is sent (slot 16 of ReportMessageBinding). */
    public ProgressBar progressCircular;
}
