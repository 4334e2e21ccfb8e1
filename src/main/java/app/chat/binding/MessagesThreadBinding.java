/*
 * Holds eleven views of the thread screen and three variables: the view model and the header's
 * icon resource and text colour. The subclass supplies setters for the two header values. The
 * getters give second names to views already held; getEtRecipients and getMessageInput both return
 * editText, so the recipient search and the message input are the same view.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.header.ChatHeaderTextView;
import com.branelor.chat.ui.sender_box.SenderCenterBox;
import com.google.android.material.chip.ChipGroup;

/**
 * The thread screen's binding (message_thread_fragment; Impl MessagesThreadBinding2), four
 * observed LiveData of the view model. Fields in the order the Impl passes them; the getters give
 * the names the screen's helpers use for the same views.
 */
public abstract class MessagesThreadBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;
    public final SenderCenterBox senderBox;
    public final TextView headerSubtitle;
    public final ChatHeaderTextView headerView;
    public final ImageView ivGoogleAttribution;
    public final ConstraintLayout container;
    public final AppCompatEditText editText;
    public final RecyclerView messagesView;
    public final RecyclerView threadsView;
    public final Toolbar toolbar;
    public final TextView translationAtribution;
    /**
     * Public and with no setter here, so a direct write marks nothing dirty and asks for no
     * rebind.
     */
    public MessagesThreadViewModel viewModel;
    /**
     * Boxed, so it may be null until setHeaderIconRes gives it a value.
     */
    public Integer headerIconRes;
    public Integer headerTextColor;

    public MessagesThreadBinding(Object component, View root, ChipGroup chipGroup, SenderCenterBox senderBox,
            TextView headerSubtitle, ChatHeaderTextView headerView, ImageView ivGoogleAttribution,
            ConstraintLayout container, AppCompatEditText editText, RecyclerView messagesView,
            RecyclerView threadsView, Toolbar toolbar, TextView translationAtribution) {
        // Four local field slots are reserved, the ids onFieldChange receives from 0 to 3.
        super(component, root, 4);
        this.chipGroup = chipGroup;
        this.senderBox = senderBox;
        this.headerSubtitle = headerSubtitle;
        this.headerView = headerView;
        this.ivGoogleAttribution = ivGoogleAttribution;
        this.container = container;
        this.editText = editText;
        this.messagesView = messagesView;
        this.threadsView = threadsView;
        this.toolbar = toolbar;
        this.translationAtribution = translationAtribution;
    }

    public abstract void setHeaderIconRes(Integer headerIconRes);

    public abstract void setHeaderTextColor(Integer headerTextColor);

    /** The selected recipients' chips. */
    public ChipGroup getChipGroupRecipients() {
        return chipGroup;
    }

    /** The recipient search field (a new thread). */
    public AppCompatEditText getEtRecipients() {
        // The same view getMessageInput returns, so recipient search and message typing share one
        // field.
        return editText;
    }

    public AppCompatEditText getMessageInput() {
        return editText;
    }

    public ChatHeaderTextView getTvThreadName() {
        // headerView under the thread-name name used by the screen's helpers.
        return headerView;
    }

    public TextView getTvParticipants() {
        // The header subtitle view under the participants name.
        return headerSubtitle;
    }
}
