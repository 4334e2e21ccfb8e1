/*
 * Holds the six text views of the attachment options sheet as public fields, so its screen reads
 * and sets them directly. inflate builds the sheet's layout and returns the binding that the
 * data-binding library creates for it, which SummaryBindingImpl fills.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

/**
 * The actions on one message attachment (attachment_options_bottom_sheet_dialog): two actions,
 * a status row for read-only threads, and report, reported and remove-flag rows. No variables.
 */
public abstract class SummaryBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public final TextView status;
    public final TextView btnReportAttachment;
    public final TextView btnReportAttachmentDisabled;
    public final TextView btnRemoveFlag;

    protected SummaryBinding(Object component, View root, TextView title, TextView subtitle, TextView status, TextView report, TextView reportDisabled, TextView removeFlag) {
        // The 0 is the binding's count of observable local fields. Nothing here is observed, so no
        // listeners are set up.
        super(component, root, 0);
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.btnReportAttachment = report;
        this.btnReportAttachmentDisabled = reportDisabled;
        this.btnRemoveFlag = removeFlag;
    }

    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.attachment_options_bottom_sheet_dialog, root, attachToRoot, null);
    }
}
