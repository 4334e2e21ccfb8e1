/*
 * Maps the chat module's layout resources to their generated binding classes, for use by the data
 * binding framework. The static block fills two tables. One maps a layout resource id to a small
 * local case number, and the other maps a root view tag such as "layout/members_list_item_0" back
 * to a resource id. getDataBinder turns a resource id into a case number, checks that the inflated
 * root view carries the matching tag, and constructs that binding on the view. getLayoutId does
 * the reverse lookup from a tag, and collectDependencies brings in the base adapters mapper so its
 * entries are searched as well.
 */
package com.branelor.chat.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.chat.binding.AudioItemBinding;
import app.chat.binding.MessageDetailsBinding;
import app.chat.binding.MessageOptionsBindingImpl;
import app.chat.binding.ParticipantItemBinding;
import app.chat.binding.RecorderModalBinding;
import app.chat.binding.ReportMessageBindingImpl;
import app.chat.binding.RemoveFlagBinding;
import app.chat.binding.ReportMessageBinding;
import app.chat.binding.ResendDeleteBindingImpl;
import app.chat.binding.SummaryBindingImpl;
import app.chat.binding.EmptyStateBindingImpl;
import app.chat.binding.FlaggedAvatarBinding;
import app.chat.binding.FlaggedAvatarBodyBindingImpl;
import app.chat.binding.MessageDetailBindingImpl;
import app.chat.binding.MessageItemBinding;
import app.chat.binding.AttachmentDownloadBinding;
import app.chat.binding.AttachmentDeleteBinding;
import app.chat.binding.AttachmentDeleteBinding2;
import app.chat.binding.FlaggedMessageBindingImpl;
import app.chat.binding.MessagesListBindingImpl;
import app.chat.binding.MessageListItemBinding;
import app.chat.binding.ThreadListItemBinding;
import app.chat.binding.AttachmentsBinding;
import app.chat.binding.MessagesThreadBinding2;
import app.chat.binding.RecipientItemBinding;
import app.chat.binding.MessageThreadDetailsBinding;
import app.chat.binding.MembersBinding;

/**
 * The chat package's mapper: the bindings of its layouts (app/chat/thread/LayoutNameRegistry lists
 * all 27). A layout gets its case here when its binding is in the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The case numbers run from 1 to 27 and must stay distinct and above zero, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not one of this
     * mapper's layouts". A new layout needs a fresh number here, an entry in both tables and a
     * case in the switch.
     */
    private static final int LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG = 1;
    private static final int LAYOUT_SEENSENTMESSAGEITEM = 2;
    private static final int LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG = 3;
    private static final int LAYOUT_RECORDAUDIOMESSAGEFRAGMENT = 4;
    private static final int LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM = 5;
    private static final int LAYOUT_MESSAGEAUDIOATTACHMENTLISTITEM = 6;
    private static final int LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG = 7;
    private static final int LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG = 8;
    private static final int LAYOUT_PARTICIPANTITEM = 9;
    private static final int LAYOUT_RECEIVEDMESSAGEFLAGGEDHIDDENITEM = 10;
    private static final int LAYOUT_SENTMESSAGEFLAGGEDHIDDENITEM = 11;
    private static final int LAYOUT_RECEIVEDMESSAGELISTITEM = 12;
    private static final int LAYOUT_SENTMESSAGELISTITEM = 13;
    private static final int LAYOUT_UNREADSEPARATORLISTITEM = 14;
    private static final int LAYOUT_FRAGMENTREPORTMESSAGE = 15;
    private static final int LAYOUT_ATTACHMENTSLISTITEM = 16;
    private static final int LAYOUT_DOCUMENTATTACHMENTLISTITEM = 17;
    private static final int LAYOUT_IMAGEATTACHMENTLISTITEM = 18;
    private static final int LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM = 19;
    private static final int LAYOUT_MESSAGESLISTFRAGMENT = 20;
    private static final int LAYOUT_MESSAGESLISTGROUPITEM = 21;
    private static final int LAYOUT_MESSAGESLISTITEM = 22;
    private static final int LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT = 23;
    private static final int LAYOUT_MESSAGETHREADFRAGMENT = 24;
    private static final int LAYOUT_RECIPIENTLISTITEM = 25;
    private static final int LAYOUT_FRAGMENTMESSAGEDETAILS = 26;
    private static final int LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT = 27;

    /**
     * The 27 is only an initial capacity, sized to the number of layouts below. It does not limit
     * the table: adding a 28th entry still works, it just may trigger a resize.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);
    /**
     * Keys are root view tags in the form "layout/<layout file name>_0", and values are the
     * R.layout ids. getLayoutId depends entirely on this table, so a layout missing here resolves
     * to 0 there.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(27);

    static {
        // Each layout must be put into both tables. Without the entry in the first table,
        // getDataBinder returns null for that layout instead of a binding. Without the entry in
        // the second table, getLayoutId returns 0 for its tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_options_bottom_sheet_dialog, LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seen_sent_message_item, LAYOUT_SEENSENTMESSAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_failed_bottom_sheet_dialog, LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_audio_message_fragment, LAYOUT_RECORDAUDIOMESSAGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_image_attachment_list_item, LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_audio_attachment_list_item, LAYOUT_MESSAGEAUDIOATTACHMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_options_bottom_sheet_dialog, LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.members_list_item, LAYOUT_PARTICIPANTITEM);
        // These tag strings must match, character for character, the strings the switch in
        // getDataBinder compares against. Otherwise the two lookups disagree about which tags are
        // valid.
        LAYOUT_IDS.put("layout/message_options_bottom_sheet_dialog_0", R.layout.message_options_bottom_sheet_dialog);
        LAYOUT_IDS.put("layout/seen_sent_message_item_0", R.layout.seen_sent_message_item);
        LAYOUT_IDS.put("layout/message_failed_bottom_sheet_dialog_0", R.layout.message_failed_bottom_sheet_dialog);
        LAYOUT_IDS.put("layout/record_audio_message_fragment_0", R.layout.record_audio_message_fragment);
        LAYOUT_IDS.put("layout/message_image_attachment_list_item_0", R.layout.message_image_attachment_list_item);
        LAYOUT_IDS.put("layout/message_audio_attachment_list_item_0", R.layout.message_audio_attachment_list_item);
        LAYOUT_IDS.put("layout/attachment_options_bottom_sheet_dialog_0", R.layout.attachment_options_bottom_sheet_dialog);
        LAYOUT_IDS.put("layout/fragment_remove_message_flag_bottom_sheet_dialog_0", R.layout.fragment_remove_message_flag_bottom_sheet_dialog);
        LAYOUT_IDS.put("layout/members_list_item_0", R.layout.members_list_item);
        // From here on the two tables are filled in alternating pairs rather than in two blocks.
        // Since both are keyed maps, the order of the put calls has no effect on the lookups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.received_message_flagged_hidden_item, LAYOUT_RECEIVEDMESSAGEFLAGGEDHIDDENITEM);
        LAYOUT_IDS.put("layout/received_message_flagged_hidden_item_0", R.layout.received_message_flagged_hidden_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sent_message_flagged_hidden_item, LAYOUT_SENTMESSAGEFLAGGEDHIDDENITEM);
        LAYOUT_IDS.put("layout/sent_message_flagged_hidden_item_0", R.layout.sent_message_flagged_hidden_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.received_message_list_item, LAYOUT_RECEIVEDMESSAGELISTITEM);
        LAYOUT_IDS.put("layout/received_message_list_item_0", R.layout.received_message_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sent_message_list_item, LAYOUT_SENTMESSAGELISTITEM);
        LAYOUT_IDS.put("layout/sent_message_list_item_0", R.layout.sent_message_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unread_separator_list_item, LAYOUT_UNREADSEPARATORLISTITEM);
        LAYOUT_IDS.put("layout/unread_separator_list_item_0", R.layout.unread_separator_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_message, LAYOUT_FRAGMENTREPORTMESSAGE);
        LAYOUT_IDS.put("layout/fragment_report_message_0", R.layout.fragment_report_message);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachments_list_item, LAYOUT_ATTACHMENTSLISTITEM);
        LAYOUT_IDS.put("layout/attachments_list_item_0", R.layout.attachments_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.document_attachment_list_item, LAYOUT_DOCUMENTATTACHMENTLISTITEM);
        LAYOUT_IDS.put("layout/document_attachment_list_item_0", R.layout.document_attachment_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_attachment_list_item, LAYOUT_IMAGEATTACHMENTLISTITEM);
        LAYOUT_IDS.put("layout/image_attachment_list_item_0", R.layout.image_attachment_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_document_attachment_list_item, LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM);
        LAYOUT_IDS.put("layout/message_document_attachment_list_item_0", R.layout.message_document_attachment_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_fragment, LAYOUT_MESSAGESLISTFRAGMENT);
        LAYOUT_IDS.put("layout/messages_list_fragment_0", R.layout.messages_list_fragment);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_group_item, LAYOUT_MESSAGESLISTGROUPITEM);
        LAYOUT_IDS.put("layout/messages_list_group_item_0", R.layout.messages_list_group_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_item, LAYOUT_MESSAGESLISTITEM);
        LAYOUT_IDS.put("layout/messages_list_item_0", R.layout.messages_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_thread_attachments_fragment, LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT);
        LAYOUT_IDS.put("layout/messages_thread_attachments_fragment_0", R.layout.messages_thread_attachments_fragment);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_thread_fragment, LAYOUT_MESSAGETHREADFRAGMENT);
        LAYOUT_IDS.put("layout/message_thread_fragment_0", R.layout.message_thread_fragment);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipient_list_item, LAYOUT_RECIPIENTLISTITEM);
        LAYOUT_IDS.put("layout/recipient_list_item_0", R.layout.recipient_list_item);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_details, LAYOUT_FRAGMENTMESSAGEDETAILS);
        LAYOUT_IDS.put("layout/fragment_message_details_0", R.layout.fragment_message_details);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_thread_members_fragment, LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT);
        LAYOUT_IDS.put("layout/messages_thread_members_fragment_0", R.layout.messages_thread_members_fragment);
    }

    /**
     * The single-view overload resolves the binding in two steps: it maps the resource id to a
     * case number, then validates the root view's tag before constructing the binding. The
     * component argument is not used by any case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that is not in the table, for example a layout belonging to another module, yields
        // 0. That skips the whole block and falls through to the null return at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be one of this mapper's layouts. A
            // view whose root has no tag fails here with a RuntimeException before any case is
            // tried.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and throws IllegalArgumentException for any
            // other, with the received tag in the message. A view inflated from a different layout
            // therefore cannot be bound under this id.
            switch (localizedLayoutId) {
                // For example, R.layout.message_options_bottom_sheet_dialog was stored with case
                // number 1. A root tagged "layout/message_options_bottom_sheet_dialog_0" gets a
                // ReportMessageBindingImpl built on that view.
                case LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG:
                    if ("layout/message_options_bottom_sheet_dialog_0".equals(tag)) {
                        return new ReportMessageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for message_options_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_SEENSENTMESSAGEITEM:
                    if ("layout/seen_sent_message_item_0".equals(tag)) {
                        return new MessageDetailsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for seen_sent_message_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG:
                    if ("layout/message_failed_bottom_sheet_dialog_0".equals(tag)) {
                        return new ResendDeleteBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for message_failed_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_RECORDAUDIOMESSAGEFRAGMENT:
                    if ("layout/record_audio_message_fragment_0".equals(tag)) {
                        return new RecorderModalBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for record_audio_message_fragment is invalid. Received: " + tag);
                case LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM:
                    if ("layout/message_image_attachment_list_item_0".equals(tag)) {
                        return new MessageOptionsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for message_image_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEAUDIOATTACHMENTLISTITEM:
                    if ("layout/message_audio_attachment_list_item_0".equals(tag)) {
                        return new AudioItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for message_audio_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG:
                    if ("layout/attachment_options_bottom_sheet_dialog_0".equals(tag)) {
                        return new SummaryBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for attachment_options_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG:
                    if ("layout/fragment_remove_message_flag_bottom_sheet_dialog_0".equals(tag)) {
                        return new RemoveFlagBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_remove_message_flag_bottom_sheet_dialog is invalid. Received: " + tag);
                // Trace for this case: R.layout.members_list_item is stored as 9, so it lands
                // here. A root tagged "layout/members_list_item_0" yields a
                // ParticipantItemBinding, while a root tagged "layout/messages_list_item_0"
                // throws.
                case LAYOUT_PARTICIPANTITEM:
                    if ("layout/members_list_item_0".equals(tag)) {
                        return new ParticipantItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for members_list_item is invalid. Received: " + tag);
                case LAYOUT_RECEIVEDMESSAGEFLAGGEDHIDDENITEM:
                    if ("layout/received_message_flagged_hidden_item_0".equals(tag)) {
                        return new FlaggedAvatarBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for received_message_flagged_hidden_item is invalid. Received: " + tag);
                case LAYOUT_SENTMESSAGEFLAGGEDHIDDENITEM:
                    if ("layout/sent_message_flagged_hidden_item_0".equals(tag)) {
                        return new FlaggedAvatarBodyBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for sent_message_flagged_hidden_item is invalid. Received: " + tag);
                case LAYOUT_RECEIVEDMESSAGELISTITEM:
                    if ("layout/received_message_list_item_0".equals(tag)) {
                        return new MessageItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for received_message_list_item is invalid. Received: " + tag);
                case LAYOUT_SENTMESSAGELISTITEM:
                    if ("layout/sent_message_list_item_0".equals(tag)) {
                        return new MessageDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for sent_message_list_item is invalid. Received: " + tag);
                case LAYOUT_UNREADSEPARATORLISTITEM:
                    if ("layout/unread_separator_list_item_0".equals(tag)) {
                        return new EmptyStateBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for unread_separator_list_item is invalid. Received: " + tag);
                // The case number 15 comes from R.layout.fragment_report_message. Only the tag
                // "layout/fragment_report_message_0" is accepted, and it produces a
                // ReportMessageBinding. This is a different class from the
                // ReportMessageBindingImpl built in case 1.
                case LAYOUT_FRAGMENTREPORTMESSAGE:
                    if ("layout/fragment_report_message_0".equals(tag)) {
                        return new ReportMessageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report_message is invalid. Received: " + tag);
                case LAYOUT_ATTACHMENTSLISTITEM:
                    if ("layout/attachments_list_item_0".equals(tag)) {
                        return new AttachmentDownloadBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for attachments_list_item is invalid. Received: " + tag);
                case LAYOUT_DOCUMENTATTACHMENTLISTITEM:
                    if ("layout/document_attachment_list_item_0".equals(tag)) {
                        return new AttachmentDeleteBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_IMAGEATTACHMENTLISTITEM:
                    if ("layout/image_attachment_list_item_0".equals(tag)) {
                        return new AttachmentDeleteBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for image_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM:
                    if ("layout/message_document_attachment_list_item_0".equals(tag)) {
                        return new FlaggedMessageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGESLISTFRAGMENT:
                    if ("layout/messages_list_fragment_0".equals(tag)) {
                        return new MessagesListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
                case LAYOUT_MESSAGESLISTGROUPITEM:
                    if ("layout/messages_list_group_item_0".equals(tag)) {
                        return new MessageListItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for messages_list_group_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGESLISTITEM:
                    if ("layout/messages_list_item_0".equals(tag)) {
                        return new ThreadListItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT:
                    if ("layout/messages_thread_attachments_fragment_0".equals(tag)) {
                        return new AttachmentsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for messages_thread_attachments_fragment is invalid. Received: " + tag);
                // R.layout.message_thread_fragment maps to 24 and is bound as
                // MessagesThreadBinding2. As with every case, the tag must end in "_0" as stored
                // in LAYOUT_IDS.
                case LAYOUT_MESSAGETHREADFRAGMENT:
                    if ("layout/message_thread_fragment_0".equals(tag)) {
                        return new MessagesThreadBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for message_thread_fragment is invalid. Received: " + tag);
                case LAYOUT_RECIPIENTLISTITEM:
                    if ("layout/recipient_list_item_0".equals(tag)) {
                        return new RecipientItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for recipient_list_item is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMESSAGEDETAILS:
                    if ("layout/fragment_message_details_0".equals(tag)) {
                        return new MessageThreadDetailsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_details is invalid. Received: " + tag);
                case LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT:
                    if ("layout/messages_thread_members_fragment_0".equals(tag)) {
                        return new MembersBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for messages_thread_members_fragment is invalid. Received: " + tag);
            }
        }
        // Returned only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP. Inside the block, every
        // case either returns a binding or throws. Since all 27 stored numbers have a case, no
        // known id reaches this line.
        return null;
    }

    /**
     * The multi-view overload returns null for every layout id. None of this module's layouts can
     * be bound from an array of root views through this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag short-circuits to 0, the value this method uses for "no known layout". The
        // map lookup is never attempted.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/fragment_report_message_0" gives R.layout.fragment_report_message,
        // while an unknown tag gives null here. The ternary turns that null into 0 rather than
        // failing when the Integer is unboxed.
        Integer id = LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds just the base adapters mapper, so the framework also consults that
        // mapper's bindings besides the 27 layouts handled here. The list's capacity of 1 matches
        // that single entry.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
