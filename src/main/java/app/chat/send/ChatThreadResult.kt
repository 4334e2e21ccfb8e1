package app.chat.send

/** What loading a thread (with its messages) gave: ChatThreadResultSuccess or ChatThreadResultError. */
interface ChatThreadResult
