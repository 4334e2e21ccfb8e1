/*
 * Base binding for one submission history row: the row's chip, attachment list, icon and text
 * views sit in final fields, and the shown submission in a mutable field that setSubmission fills.
 * inflate builds the row from submission_history_list_item using the default binding component,
 * and getEtlAttachments returns the attachment list under another name.
 */
package app.submit_assignment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.chip.Chip;
import app.submissions.ui.SubmissionHistoryUI;
import com.branelor.sanardo.R;

public abstract class SubmitAttachmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public SubmissionHistoryUI submission;
    public final Chip chip;
    public final ExpandableAttachmentList attachmentList;
    public final ImageView iconView;
    public final TextView bodyView;
    public final ExpandableTextView descriptionView;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SubmitAttachmentBinding(Object obj, View view, Chip chip2, ExpandableAttachmentList attachmentList2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, ExpandableTextView expandableTextView) {
        // Declares no observable fields, so only setSubmission leads to a rebind.
        super(obj, view, 0);
        this.chip = chip2;
        this.attachmentList = attachmentList2;
        this.iconView = imageView;
        // The three TextViews map in parameter order to title, subtitle and body, and the
        // ExpandableTextView, passed last, to the description.
        this.titleView = textView;
        this.subtitleView = textView2;
        this.bodyView = textView3;
        this.descriptionView = expandableTextView;
    }

    /** Setting the entry marks the submission bit and schedules a rebind. */
    public abstract void setSubmission(SubmissionHistoryUI submission);

    public static SubmitAttachmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The data binding library picks the concrete binding for this layout and returns it typed
        // as this base.
        return ViewDataBinding.inflateInternal(inflater, R.layout.submission_history_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** The submission's attachment list (history_attachment_list), as the row's click listener names it. */
    public ExpandableAttachmentList getEtlAttachments() {
        return attachmentList;
    }
}
