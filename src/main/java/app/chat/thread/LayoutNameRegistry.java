/*
 * Filled once, in the static initializer, when the class loads; each key is a layout's resource
 * name written as "layout/<name>_0", for example "layout/messages_list_item_0", and each value is
 * its boxed R.layout id.
 */
package app.chat.thread;

import com.branelor.sanardo.R;

import java.util.HashMap;
import text.StringFormatter;

// Maps the layout tags to their layout resource ids.
public abstract class LayoutNameRegistry {
    /**
     * Public, raw and mutable: any caller can add or replace entries, and get returns null for a
     * tag that is not listed, including one that lacks the "_0" suffix.
     */
    public static final HashMap layoutNames;

    static {
        // 27 matches the entry count, six calls of four pairs plus three direct puts; HashMap
        // rounds it up to 32 with a resize threshold of 24, so the map still grows once while
        // filling.
        layoutNames = new HashMap<>(27);
        // Each putPairs call takes four id and tag pairs, with the map placed after the first id;
        // the tags run in alphabetical order across all the calls.
        StringFormatter.putPairs(R.layout.attachment_options_bottom_sheet_dialog, layoutNames, "layout/attachment_options_bottom_sheet_dialog_0", R.layout.attachments_list_item, "layout/attachments_list_item_0", R.layout.document_attachment_list_item, "layout/document_attachment_list_item_0", R.layout.fragment_message_details, "layout/fragment_message_details_0");
        StringFormatter.putPairs(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, layoutNames, "layout/fragment_remove_message_flag_bottom_sheet_dialog_0", R.layout.fragment_report_message, "layout/fragment_report_message_0", R.layout.image_attachment_list_item, "layout/image_attachment_list_item_0", R.layout.members_list_item, "layout/members_list_item_0");
        StringFormatter.putPairs(R.layout.message_audio_attachment_list_item, layoutNames, "layout/message_audio_attachment_list_item_0", R.layout.message_document_attachment_list_item, "layout/message_document_attachment_list_item_0", R.layout.message_failed_bottom_sheet_dialog, "layout/message_failed_bottom_sheet_dialog_0", R.layout.message_image_attachment_list_item, "layout/message_image_attachment_list_item_0");
        StringFormatter.putPairs(R.layout.message_options_bottom_sheet_dialog, layoutNames, "layout/message_options_bottom_sheet_dialog_0", R.layout.message_thread_fragment, "layout/message_thread_fragment_0", R.layout.messages_list_fragment, "layout/messages_list_fragment_0", R.layout.messages_list_group_item, "layout/messages_list_group_item_0");
        StringFormatter.putPairs(R.layout.messages_list_item, layoutNames, "layout/messages_list_item_0", R.layout.messages_thread_attachments_fragment, "layout/messages_thread_attachments_fragment_0", R.layout.messages_thread_members_fragment, "layout/messages_thread_members_fragment_0", R.layout.received_message_flagged_hidden_item, "layout/received_message_flagged_hidden_item_0");
        StringFormatter.putPairs(R.layout.received_message_list_item, layoutNames, "layout/received_message_list_item_0", R.layout.recipient_list_item, "layout/recipient_list_item_0", R.layout.record_audio_message_fragment, "layout/record_audio_message_fragment_0", R.layout.seen_sent_message_item, "layout/seen_sent_message_item_0");
        // The last three entries do not make up another group of four, so they are put one at a
        // time.
        layoutNames.put("layout/sent_message_flagged_hidden_item_0", Integer.valueOf(R.layout.sent_message_flagged_hidden_item));
        layoutNames.put("layout/sent_message_list_item_0", Integer.valueOf(R.layout.sent_message_list_item));
        layoutNames.put("layout/unread_separator_list_item_0", Integer.valueOf(R.layout.unread_separator_list_item));
    }
}
