/*
 * Base of the data binding for an assessment row in a stream list. It holds the row's views, the
 * assessment item and the streams view model, leaves only setItem to a subclass, and is built from
 * assessment_stream_list_item by inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.rooms.streams.ui.StreamsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.StreamAssessmentUi;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class StreamItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public StreamAssessmentUi item;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button;
    public final MaterialButton secondButton;
    public final Chip chip;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialTextView dateView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView authorView;
    public final MaterialTextView timeView;
    public final ExpandableTextView bodyView;
    /**
     * Unlike StreamDetailBinding, this class declares no setter for viewModel.
     */
    public StreamsViewModel viewModel;

    /**
     * The argument order differs from StreamDetailBinding: descriptionView comes before
     * authorView, and authorView is a MaterialTextView.
     */
    public StreamItemBinding(Object obj, View view, ExpandableAttachmentList attachmentList, MaterialButton button, MaterialButton secondButton, Chip chip, ImageView imageView, TextView titleView, TextView subtitleView, MaterialTextView dateView, ExpandableTextView descriptionView, MaterialTextView authorView, MaterialTextView timeView, ExpandableTextView bodyView) {
        // One observable field is tracked, so a change to it can mark the binding dirty without
        // any setter call.
        super(obj, view, 1);
        this.attachmentList = attachmentList;
        this.button = button;
        this.secondButton = secondButton;
        this.chip = chip;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.descriptionView = descriptionView;
        this.authorView = authorView;
        this.timeView = timeView;
        this.bodyView = bodyView;
    }

    public abstract void setItem(StreamAssessmentUi item);

    public static StreamItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return of inflateInternal casts the result, so the binding generated for
        // this layout must extend this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.assessment_stream_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
