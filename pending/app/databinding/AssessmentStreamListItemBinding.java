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

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.rooms.streams.ui.StreamsViewModel;

import de.StreamAssessmentUi;

/** Binding of assessment_stream_list_item: one assessment in the class stream (author picture, title, instructions, translate button). */
public abstract class AssessmentStreamListItemBinding extends ViewDataBinding {
    public final MaterialButton btnMarkAi;
    public final ImageView profileView;
    public final TextView conferenceDateTime;
    public final ExpandableTextView tvInstructions;
    protected StreamAssessmentUi mItem;
    protected StreamsViewModel mViewModel;

    protected AssessmentStreamListItemBinding(Object component, View root, int localFieldCount, MaterialButton btnMarkAi, ImageView profileView, TextView conferenceDateTime, ExpandableTextView tvInstructions) {
        super(component, root, localFieldCount);
        this.btnMarkAi = btnMarkAi;
        this.profileView = profileView;
        this.conferenceDateTime = conferenceDateTime;
        this.tvInstructions = tvInstructions;
    }

    public StreamAssessmentUi getItem() {
        return mItem;
    }

    public abstract void setItem(StreamAssessmentUi item);

    public StreamsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(StreamsViewModel viewModel);

    public static AssessmentStreamListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.assessment_stream_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
