package app.chat.sync

import androidx.lifecycle.LambdaDispatcher
import app.chat.data.ParticipantByChatThread
import chatdata.ChatMessageData

/** A stored thread with its members as the threads list reads it (the list's row mapping, LambdaDispatcher case 18). */
@Suppress("UNCHECKED_CAST")
fun ChatRepository.toChatThread(item: ParticipantByChatThread): ChatMessageData =
    (LambdaDispatcher(18, this).invoke(listOf(item)) as List<ChatMessageData>).single()
