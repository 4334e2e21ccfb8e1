/*
 * Supplies the INSERT OR REPLACE statement and the bindings that Room's EntityInsertionAdapter
 * runs for each entity it is given. The variant fixed at construction chooses both the table and
 * how an entity is bound.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.data.ParticipantEntity;
import app.chat.data.ReadReceiptEntity;

/**
 * ChatDao's insertion adapters: variant 2 stores participants and 3 read receipts, both replacing
 * the stored row. What variants 0 and 1 insert is not known (nothing calls them).
 */
public final class NotificationsMapper extends EntityInsertionAdapter<Object> {
    public final ChatDao dao;
    public final int variant;

    public NotificationsMapper(ChatDao dao, RoomDatabase database, int variant) {
        super(database);
        this.dao = dao;
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 2:
                return "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `ReadReceiptEntity` (`thread_id`,`message_id`,`user_id`,`read_at_timestamp`) VALUES (?,?,?,?)";
            default:
                // Any variant but 2 or 3 has no statement, so asking for one fails with the
                // variant in the message.
                throw new IllegalArgumentException("variant " + variant);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (variant == 2) {
            ParticipantEntity participant = (ParticipantEntity) entity;
            // The values follow the column order of the statement above, so value i binds to
            // placeholder i + 1; getId fills participantId. A null value is bound as SQL NULL.
            String[] values = {participant.getUserId(), participant.getId(), participant.getFirstName(), participant.getLastName(),
                    participant.getEmail(), participant.getAvatarUrl(), participant.getType(), participant.getWards()};
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    statement.bindNull(i + 1);
                } else {
                    statement.bindString(i + 1, values[i]);
                }
            }
            return;
        }
        // Every variant other than 2 binds its entity as a read receipt, with its four values
        // bound in column order and the timestamp bound as an integer.
        ReadReceiptEntity receipt = (ReadReceiptEntity) entity;
        statement.bindString(1, receipt.getThreadId());
        statement.bindString(2, receipt.getMessageId());
        statement.bindString(3, receipt.getUserId());
        statement.bindLong(4, receipt.getReadAtTimestamp());
    }
}
