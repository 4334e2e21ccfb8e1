/*
 * Emits an empty loading list, then every participant the DAO holds for the thread, each mapped by
 * the repository's mapper.
 */
package app.chat.sync

import app.core.LoadingResource
import app.core.SuccessResource
import kotlinx.coroutines.flow.flow

fun chatParticipantsFlow(
    repository: ChatThreadRepository,
    chatThreadId: String
) =
    flow {
        emit(LoadingResource(listOf()))
        emit(
            SuccessResource(
                repository.messagesThreadDao.loadParticipantsByThread(chatThreadId).participants.map {
                    repository.mapper.mapParticipant(it)
                }
            )
        )
    }
