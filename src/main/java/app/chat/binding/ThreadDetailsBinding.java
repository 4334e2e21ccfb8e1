/*
 * Base binding for one member row in a message's details. It holds a flagged icon, an avatar, a
 * name and a body text view, plus the current flagged state, participant and view model. The
 * setters for flagged and statusIcon are abstract so that a concrete class can mark them dirty and
 * rebind.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import app.chat.model.Participant;

import com.branelor.chat.ui.MessagesThreadDetailsViewModel;

public abstract class ThreadDetailsBinding extends ViewDataBinding {

    /**
     * Handed to ViewDataBinding as the count of observed local fields; zero means none are
     * tracked.
     */
    public static final int sDefaultVariant = 0;

    public final android.widget.ImageView ivFlaggedIcon;
    public final android.widget.ImageView ivFlaggedAvatar;
    public final TextView tvName;
    public final TextView tvBody;

    public ThreadDetailsBinding(Object component, View root, ImageView flaggedIcon, ImageView flaggedAvatar, TextView name, TextView body) {
        super(component, root, sDefaultVariant);
        this.ivFlaggedIcon = flaggedIcon;
        this.ivFlaggedAvatar = flaggedAvatar;
        this.tvName = name;
        this.tvBody = body;

    }

    public abstract void setFlagged(Boolean flagged);

    public abstract void setStatusIcon(Participant statusIcon);

    /**
     * Holds the latest value for the concrete class to read when it binds. Assigning it directly
     * does not schedule a rebind.
     */
    public Participant statusIcon;

    public Boolean flagged;

    public MessagesThreadDetailsViewModel viewModel;

    /** A member in the seen or sent list of a message's details (seen_sent_message_item). */
    public static ThreadDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ThreadDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.seen_sent_message_item, root, attachToRoot, null);
    }
}
