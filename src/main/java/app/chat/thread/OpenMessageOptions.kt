package app.chat.thread

import di.BundleFactory

/** Asks for the options of the message with this id. */
class OpenMessageOptions(val messageId: String) : BundleFactory()
