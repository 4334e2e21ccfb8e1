package app.chat.models

/** A page of a class's chat threads, as the list's sync names it: the thread list's ChatList. */
typealias ChatThreadsPage = app.chat.model.ChatList
