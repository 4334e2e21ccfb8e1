/*
 * Runs a prepared message query and turns its first row into a MessageAndParticipant. The cursor
 * is read twice. A first pass collects sender ids and thread ids as map keys, and the DAO's
 * relation loaders are given those maps. A second read then builds the message, its flag details
 * and its sender, and attaches the thread's receipt list. All reads happen inside one database
 * transaction, so the row and its related rows come from the same state.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.chat.data.AssociationEntity;
import app.chat.data.FlagDetailsEntity;
import app.chat.data.MessageAndParticipant;
import app.chat.data.MessageEntity;
import app.chat.data.ParticipantEntity;
import app.chat.data.ReporterEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * ChatDao's query callables. Variant 0 reads one message with its sender and its thread's read
 * receipts (null when no row matches), in one transaction; the query is released after it runs.
 */
public final class MessageQueryCallable implements Callable<MessageAndParticipant> {
    public final ChatDao dao;
    public final RoomSQLiteQuery query;
    public final int variant;

    public MessageQueryCallable(ChatDao dao, RoomSQLiteQuery query, int variant) {
        this.dao = dao;
        this.query = query;
        this.variant = variant;
    }

    /**
     * Looks the column up by name and throws when the query did not select it. It gives null for
     * an SQL NULL instead of reading it as a string.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public final MessageAndParticipant call() {
        dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(dao.database, query, true);
            try {
                // At first these maps hold keys only: each sender id maps to null and each thread
                // id to an empty list, until the loaders below are given the maps.
                ArrayMap<String, ParticipantEntity> senders = new ArrayMap<>();
                ArrayMap<String, ArrayList> receipts = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String createdBy = text(cursor, "created_by");
                    if (createdBy != null) {
                        senders.put(createdBy, null);
                    }
                    String threadId = text(cursor, "chat_thread_id");
                    // A thread id seen on several rows keeps the list it already got.
                    if (threadId != null && receipts.get(threadId) == null) {
                        receipts.put(threadId, new ArrayList());
                    }
                }
                // Rewinds the cursor after the key pass so the rows can be read again. moveToFirst
                // below then reads only the first row.
                cursor.moveToPosition(-1);
                dao.loadParticipantsByUserIds(senders);
                dao.loadReadReceipts(receipts);
                MessageAndParticipant result = null;
                if (cursor.moveToFirst()) {
                    String attachments = text(cursor, "attachments");
                    // Flag details exist only when a flag id was stored, and their reporter only
                    // when a reporter id was. For example, a row with a flag id but no reporter id
                    // gives details with a null reporter.
                    FlagDetailsEntity flagDetails = text(cursor, "flag_details_message_flag_id") == null ? null
                            : new FlagDetailsEntity(text(cursor, "flag_details_flag_status"), text(cursor, "flag_details_message_flag_id"),
                                    text(cursor, "flag_details_resolved_at"), text(cursor, "flag_details_resolution_type"),
                                    text(cursor, "flag_details_reporter_id") == null ? null : new ReporterEntity(text(cursor, "flag_details_reporter_id"),
                                            text(cursor, "flag_details_reporter_first_name"), text(cursor, "flag_details_reporter_last_name"),
                                            text(cursor, "flag_details_reporter_friendly_id"), text(cursor, "flag_details_reporter_user_id")));
                    MessageEntity message = new MessageEntity(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                            text(cursor, "message_id"), text(cursor, "backendId"), text(cursor, "chat_thread_id"), text(cursor, "content"),
                            text(cursor, "created_at"), attachments == null ? new ArrayList<>() : dao.syncLock.parseAttachments(attachments),
                            new AssociationEntity(text(cursor, "association_id"), text(cursor, "title"), text(cursor, "association_type")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")), text(cursor, "created_by"),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "flagged")) != 0, text(cursor, "flag_id"), flagDetails,
                            text(cursor, "messageType"), text(cursor, "visibility"), text(cursor, "translatedContent"),
                            text(cursor, "translatedLanguage"));
                    String createdBy = text(cursor, "created_by");
                    String threadId = text(cursor, "chat_thread_id");
                    ArrayList threadReceipts = threadId == null ? null : receipts.get(threadId);
                    // A message with no sender id, or whose sender id maps to null, gets a null
                    // sender. A thread without a receipt list gets an empty one.
                    result = new MessageAndParticipant(message, createdBy == null ? null : senders.get(createdBy),
                            threadReceipts == null ? new ArrayList() : threadReceipts);
                }
                // The transaction is marked successful even when no row matched and the result is
                // null, because the read itself did not fail.
                dao.database.setTransactionSuccessful();
                return result;
            } finally {
                // The cursor is closed and the query released before the transaction ends, also
                // when building the message throws.
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
    }
}
