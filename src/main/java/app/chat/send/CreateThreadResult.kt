package app.chat.send

/** What looking up a thread with given members gave: found (NullableChatThreadSuccess), none yet (CreateThreadIdle) or an error. */
interface CreateThreadResult
