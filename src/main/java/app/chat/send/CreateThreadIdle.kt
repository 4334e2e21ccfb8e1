package app.chat.send

/** No thread with these members yet (the server's code 5): one is created with the first message. */
object CreateThreadIdle : CreateThreadResult
