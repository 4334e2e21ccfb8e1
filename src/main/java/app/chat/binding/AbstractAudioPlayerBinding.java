/*
 * Declares the views of an attachment row that shows a sender avatar and name, plus the audioItem
 * variable, for a subclass to bind. inflate builds the row from the document attachment layout.
 * Unlike the audio row, this row has no play toggle or seek bar, so no playback views are
 * reachable through this type.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.chat.models.AttachmentUI;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class AbstractAudioPlayerBinding extends ViewDataBinding {
    /**
     * Holds the attachment last passed to setAudioItem; the concrete subclass reads it when it
     * binds.
     */
    public AttachmentUI audioItem;
    public final MaterialButton optionsButton;
    public final CardView card;
    public final ConstraintLayout root;
    public final ImageView flagIcon;
    public final ImageView avatar;
    public final TimeAgo timestamp;
    public final TextView name;

    public AbstractAudioPlayerBinding(Object obj, View view, MaterialButton materialButton, CardView cardView, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TimeAgo timeAgo, TextView textView) {
        // No local observers are reserved, so the row is refreshed only by setting its variable.
        super(obj, view, 0);
        this.optionsButton = materialButton;
        this.card = cardView;
        this.root = constraintLayout;
        this.flagIcon = imageView;
        this.avatar = imageView2;
        this.timestamp = timeAgo;
        this.name = textView;
    }

    public abstract void setAudioItem(AttachmentUI audioItem);

    /** A document attached to a message (message_document_attachment_list_item). */
    public static AbstractAudioPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AbstractAudioPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_document_attachment_list_item, root, attachToRoot, null);
    }
}
