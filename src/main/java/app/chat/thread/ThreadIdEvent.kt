package app.chat.thread

/** The thread screen's event naming one item by its id (MessagesThreadEmitIdSuspend). */
class ThreadIdEvent(val id: String) : MessageHolder()
