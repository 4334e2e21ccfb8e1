package app.chat.send

/** What the thread screen's find and create use cases are given (ChatThreadDependencies). */
interface ChatThreadDependencyProvider
