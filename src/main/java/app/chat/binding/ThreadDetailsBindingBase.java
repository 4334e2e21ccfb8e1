/*
 * Holds the views of a thread details screen and its view model and message variables. The views
 * are a toolbar, title text, time label, two toggles, two lists and two cards. Subclasses supply
 * the setters, and the getters here return whatever was last stored.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.MessagesThreadDetailsViewModel;
import com.branelor.chat.ui.models.MessageUI;
import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ThreadDetailsBindingBase extends ViewDataBinding {
    /**
     * Null until setViewModel or setMessage stores a value; getViewModel and getMessage return it
     * as it is.
     */
    public MessagesThreadDetailsViewModel mViewModel;
    public MessageUI mMessage;

    public final ImageView attachmentsToggle;
    public final ImageView membersToggle;
    public final RecyclerView rvDetailsAttachments;
    public final RecyclerView rvDetailsSending;
    public final CardView rvDetailsThreadState;
    public final CardView rvMembers;
    public final TimeAgo timeAgo;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView titleText;

    public ThreadDetailsBindingBase(Object component, View view, ImageView avatarView,
                                    ImageView badgeIcon, RecyclerView messagesList,
                                    RecyclerView participantsList, CardView messageCard,
                                    CardView replyCard, TimeAgo timeAgo,
                                    MaterialToolbar toolbar, AppCompatTextView titleText) {
        // Reserves six observable local fields for subclasses to track.
        super(component, view, 6);
        // Parameters are stored by position. The first ImageView becomes attachmentsToggle and the
        // second membersToggle. The two RecyclerViews become rvDetailsAttachments and
        // rvDetailsSending, and the two CardViews become rvDetailsThreadState and rvMembers.
        // Callers must pass views in that order.
        this.attachmentsToggle = avatarView;
        this.membersToggle = badgeIcon;
        this.rvDetailsAttachments = messagesList;
        this.rvDetailsSending = participantsList;
        this.rvDetailsThreadState = messageCard;
        this.rvMembers = replyCard;
        this.timeAgo = timeAgo;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setMessage(MessageUI message);

    public abstract void setViewModel(MessagesThreadDetailsViewModel viewModel);

    public MessageUI getMessage() {
        return mMessage;
    }

    public MessagesThreadDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
