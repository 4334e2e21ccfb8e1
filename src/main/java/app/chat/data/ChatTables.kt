package app.chat.data

// Table and column names of the chat database (messages_list.db), as its generated code spells them.
const val TABLE_PARTICIPANT = "ParticipantEntity"
const val TABLE_PARTICIPANT_CHATTHREAD_CROSS_REF = "ParticipantChatThreadCrossRef"
const val TABLE_READ_RECEIPT = "ReadReceiptEntity"
const val COL_CHATTHREAD_ID = "chatThreadId"
const val COL_CHAT_THREAD_ID = "chatThreadId"
const val COL_USER_ID = "userId"
const val COL_MESSAGE_ID = "message_id"
const val COL_THREADID = "thread_id"
const val COL_MESSAGEID = "message_id"
const val COL_USERID = "user_id"
