package app.chat.adapters

/** Whether a threads-list row of this type is a chat with one member; types 3 and up are group threads (getItemViewType). */
fun Int.isAChat(): Boolean = this < 3
