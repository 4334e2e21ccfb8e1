package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;
import com.google.android.material.button.MaterialButton;

import app.models.AuthServiceUser;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.rooms.streams.ui.StreamsViewModel;

import de.StreamAssignmentUi;

/** Binding of assignment_stream_list_item: one assignment in the class stream (author picture, title, instructions, linked-classroom label, translate button); detail is the signed-in user. */
public abstract class AssignmentStreamListItemBinding extends ViewDataBinding {
    public final MaterialButton btnMarkAi;
    public final ImageView profileView;
    public final TextView conferenceDateTime;
    public final ExpandableTextView tvInstructions;
    public final TextView tvGoogleClassroom;
    public final ImageView attachmentAssignmentIndicator;
    protected StreamAssignmentUi mItem;
    protected AuthServiceUser mDetail;
    protected StreamsViewModel mViewModel;

    protected AssignmentStreamListItemBinding(Object component, View root, int localFieldCount, MaterialButton btnMarkAi, ImageView profileView, TextView conferenceDateTime, ExpandableTextView tvInstructions, TextView tvGoogleClassroom, ImageView attachmentAssignmentIndicator) {
        super(component, root, localFieldCount);
        this.btnMarkAi = btnMarkAi;
        this.profileView = profileView;
        this.conferenceDateTime = conferenceDateTime;
        this.tvInstructions = tvInstructions;
        this.tvGoogleClassroom = tvGoogleClassroom;
        this.attachmentAssignmentIndicator = attachmentAssignmentIndicator;
    }

    public StreamAssignmentUi getItem() {
        return mItem;
    }

    public abstract void setItem(StreamAssignmentUi item);

    public AuthServiceUser getDetail() {
        return mDetail;
    }

    public abstract void setDetail(AuthServiceUser detail);

    public StreamsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(StreamsViewModel viewModel);

    public static AssignmentStreamListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.assignment_stream_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
