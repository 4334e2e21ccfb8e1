/*
 * Turns a MessageEntity into one row of the MessageEntity table. createQuery gives the REPLACE
 * insert with 27 placeholders, and bind fills them in column order. The embedded association, flag
 * details and reporter are flattened into prefixed columns. Room prepares the statement from
 * createQuery, then calls bind for each entity inserted.
 */
package app.workdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.dao.ChatDao;
import app.chat.data.FlagDetailsEntity;
import app.chat.data.MessageEntity;
import app.chat.data.ReporterEntity;

/**
 * ChatDao's insertion adapter of messages (variant 1): a message replaces the stored one with the
 * same message id (the unique index), so a message stored while sending is stored again with its
 * outcome.
 */
public final class MessagesListAdapter extends EntityInsertionAdapter<MessageEntity> {
    /**
     * Held as Object and cast to ChatDao in bind, where its syncLock turns the attachments into
     * JSON; any other type fails there with a ClassCastException.
     */
    public final Object dao;
    public final RoomDatabase database;
    public final int variant;

    public MessagesListAdapter(Object dao, RoomDatabase database, int variant) {
        super(database);
        this.dao = dao;
        this.database = database;
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // With nullif(?, 0), an id of 0 is inserted as NULL rather than 0, while any other id,
        // e.g. 42, is kept as it is.
        return "INSERT OR REPLACE INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`messageType`,`visibility`,`translatedContent`,`translatedLanguage`,`association_id`,`title`,`association_type`,`flag_details_flag_status`,`flag_details_message_flag_id`,`flag_details_resolved_at`,`flag_details_resolution_type`,`flag_details_reporter_id`,`flag_details_reporter_first_name`,`flag_details_reporter_last_name`,`flag_details_reporter_friendly_id`,`flag_details_reporter_user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MessageEntity entity) {
        // Placeholder indexes start at 1 and must follow the column order in createQuery, so
        // adding a column means shifting every later index.
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getMessageId());
        bindText(statement, 3, entity.getBackendId());
        bindText(statement, 4, entity.getChatThreadId());
        bindText(statement, 5, entity.getContent());
        bindText(statement, 6, entity.getCreatedAt());
        // Attachments are stored as one JSON text column, made by the dao's converter.
        bindText(statement, 7, ((ChatDao) dao).syncLock.attachmentsToJson(entity.getAttachments()));
        statement.bindLong(8, entity.getStatus());
        bindText(statement, 9, entity.getCreatedBy());
        statement.bindLong(10, entity.isFlagged() ? 1L : 0L);
        bindText(statement, 11, entity.getFlagId());
        bindText(statement, 12, entity.getMessageType());
        bindText(statement, 13, entity.getVisibility());
        bindText(statement, 14, entity.getTranslatedContent());
        bindText(statement, 15, entity.getTranslatedLanguage());
        // getAssociation() is used without a null check, so every entity needs a non-null
        // association.
        bindText(statement, 16, entity.getAssociation().getId());
        bindText(statement, 17, entity.getAssociation().getTitle());
        bindText(statement, 18, entity.getAssociation().getType());
        // Without flag details, all eight flag_details_ columns are bound NULL; with details but
        // no reporter, only the five reporter columns are.
        FlagDetailsEntity flag = entity.getFlagDetails();
        ReporterEntity reporter = flag != null ? flag.getReportedBy() : null;
        bindText(statement, 19, flag != null ? flag.getStatus() : null);
        bindText(statement, 20, flag != null ? flag.getMessageFlagId() : null);
        bindText(statement, 21, flag != null ? flag.getResolvedAt() : null);
        bindText(statement, 22, flag != null ? flag.getResolutionType() : null);
        bindText(statement, 23, reporter != null ? reporter.getId() : null);
        bindText(statement, 24, reporter != null ? reporter.getFirstName() : null);
        bindText(statement, 25, reporter != null ? reporter.getLastName() : null);
        bindText(statement, 26, reporter != null ? reporter.getFriendlyId() : null);
        bindText(statement, 27, reporter != null ? reporter.getUserId() : null);
    }

    /**
     * Nullable text goes through bindNull, so bindString is only ever given non-null values.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
