/*
 * Base binding for a sent message row in a list. It exposes the row's ten views as final fields
 * set once by the constructor: body, status, timestamp, failure and marker icons, an attachments
 * list and an info button, among others. The static inflate lets the data-binding runtime pick the
 * concrete class for the layout, and that class decides which inflated view fills each parameter.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class MessageDetailBinding extends ViewDataBinding {

    /**
     * Given to ViewDataBinding as the number of observed local fields; zero means none are
     * tracked.
     */
    public static final int sDefaultVariant = 0;

    public final androidx.appcompat.widget.AppCompatTextView assignmentBtn;
    public final com.google.android.material.button.MaterialButton btnInfo;
    public final androidx.appcompat.widget.AppCompatTextView tvBody;
    public final androidx.cardview.widget.CardView cvCard;
    public final android.widget.ImageView ivFailed;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBody;
    public final android.widget.ImageView ivMarker;
    public final androidx.recyclerview.widget.RecyclerView rvAttachments;
    public final com.branelor.core_ui.customviews.TimeAgo timestamp;
    public final androidx.appcompat.widget.AppCompatTextView tvStatus;

    /**
     * Parameters are assigned to fields one to one. Their order must match the casts in the
     * concrete constructor, which passes views from its mapped array by slot.
     */
    public MessageDetailBinding(Object component, View root, AppCompatTextView assignmentBtn, MaterialButton info, AppCompatTextView body, CardView card, ImageView failed, ConstraintLayout layout, ImageView messageMarker, RecyclerView rvAttachments, TimeAgo timestamp, AppCompatTextView status) {
        super(component, root, sDefaultVariant);
        this.assignmentBtn = assignmentBtn;
        this.btnInfo = info;
        this.tvBody = body;
        this.cvCard = card;
        this.ivFailed = failed;
        this.layoutBody = layout;
        this.ivMarker = messageMarker;
        this.rvAttachments = rvAttachments;
        this.timestamp = timestamp;
        this.tvStatus = status;

    }


    /** Inflates sent_message_list_item; the binding is the one the data-binding mapper gives for its tag. */
    public static MessageDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MessageDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sent_message_list_item, root, attachToRoot, null);
    }
}
