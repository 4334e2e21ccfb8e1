package app.behavior.notes

import app.chat.send.ChatThreadDependencies

/** The IO dispatcher of the chat dependencies' dispatchers provider (a note is sent on it). */
val ChatThreadDependencies.dispatcherIO get() = dispatchersProvider.getIO()
