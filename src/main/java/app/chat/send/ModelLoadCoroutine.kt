package app.chat.send

/** What storing and sending a message gave: ChatSuccess or ChatError. */
interface ModelLoadCoroutine
