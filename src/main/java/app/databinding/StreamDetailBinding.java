/*
 * Base of the data binding for an assignment row in a stream list. It holds the row's views and
 * three variables: an assignment item, a user detail and the streams view model, whose setters are
 * left to a concrete subclass. inflate inflates the assignment_stream_list_item layout and returns
 * the binding that the framework creates for it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.models.AuthServiceUser;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.rooms.streams.ui.StreamsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.StreamAssignmentUi;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class StreamDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public StreamAssignmentUi item;
    public AuthServiceUser detail;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button;
    public final MaterialButton secondButton;
    public final Chip chip;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialTextView dateView;
    public final TextView authorView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView timeView;
    public final ExpandableTextView bodyView;
    public StreamsViewModel viewModel;

    /**
     * Views are passed by position. Here authorView comes before descriptionView and is a plain
     * TextView, unlike the order in StreamItemBinding.
     */
    public StreamDetailBinding(Object obj, View view, ExpandableAttachmentList attachmentList, MaterialButton button, MaterialButton secondButton, Chip chip, ImageView imageView, TextView titleView, TextView subtitleView, MaterialTextView dateView, TextView authorView, ExpandableTextView descriptionView, MaterialTextView timeView, ExpandableTextView bodyView) {
        // The last argument is the number of observable fields that ViewDataBinding tracks; zero
        // means none are tracked for this layout.
        super(obj, view, 0);
        this.attachmentList = attachmentList;
        this.button = button;
        this.secondButton = secondButton;
        this.chip = chip;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.authorView = authorView;
        this.descriptionView = descriptionView;
        this.timeView = timeView;
        this.bodyView = bodyView;
    }
    
    public abstract void setItem(StreamAssignmentUi item);
    
    public abstract void setDetail(AuthServiceUser authServiceUser);
    
    public abstract void setViewModel(StreamsViewModel streamsViewModel);

    public static StreamDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal's generic return casts the result to this type, so the binding generated
        // for this layout must be a subclass of this class, or a ClassCastException follows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.assignment_stream_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** The status dot next to the author (the row's indicator, hidden for a linked-classroom assignment). */
    public abstract ImageView getAttachmentAssignmentIndicator();
}
