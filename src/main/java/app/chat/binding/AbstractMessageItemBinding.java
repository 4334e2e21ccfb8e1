/*
 * Declares the views of a received-message row for a concrete subclass to fill. Unlike the other
 * row bindings here, it has no data variable or setter. Callers must set text, images and
 * visibility directly through the public fields after inflate builds the row. The constructor only
 * stores the views in the order the subclass passes them.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class AbstractMessageItemBinding extends ViewDataBinding {
    public final MaterialButton optionsButton;
    public final AppCompatTextView body;
    public final View broadcastDivider;
    public final TextView broadcastIndicator;
    public final ImageView broadcastIndicatorImage;
    public final CardView card;
    public final ImageView googleAttribution;
    public final ImageView avatar;
    public final ImageView flaggedIcon;
    /**
     * Holds the message's attachments as a nested list; it needs its own adapter, which this
     * binding does not supply.
     */
    public final RecyclerView attachmentsList;
    public final TimeAgo timestamp;
    public final MaterialTextView reportedResolvedText;
    public final TextView senderName;

    /**
     * MessageItemBinding matches these arguments slot by slot; swapping two views of the same
     * type, such as two of the four ImageViews, would still type-check and bind the wrong view.
     */
    public AbstractMessageItemBinding(Object obj, View view, MaterialButton materialButton, AppCompatTextView appCompatTextView, View view2, TextView textView, ImageView imageView, CardView cardView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RecyclerView recyclerView, TimeAgo timeAgo, MaterialTextView materialTextView, TextView textView2) {
        // Zero local observers: nothing in this row is watched for changes.
        super(obj, view, 0);
        this.optionsButton = materialButton;
        this.body = appCompatTextView;
        this.broadcastDivider = view2;
        this.broadcastIndicator = textView;
        this.broadcastIndicatorImage = imageView;
        this.card = cardView;
        this.googleAttribution = imageView2;
        this.avatar = imageView3;
        this.flaggedIcon = imageView4;
        this.attachmentsList = recyclerView;
        this.timestamp = timeAgo;
        this.reportedResolvedText = materialTextView;
        this.senderName = textView2;
    }

    /** Inflates received_message_list_item; the binding is the one the data-binding mapper gives for its tag. */
    public static AbstractMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AbstractMessageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.received_message_list_item, root, attachToRoot, null);
    }
}
