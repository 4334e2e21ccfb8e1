package app.chat.sync

import app.chat.model.ChatList
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import retrofit2.Response

/** The page's threads. */
val ChatList.chats get() = chatThreads

/** The token of the page after this one (empty on the last page). */
val ChatList.nextToken get() = nextPageToken

/**
 * The page of threads one call of the list's API (observeChats) gave: on success its threads and
 * tokens; a failed call gives an empty page with the call's message and status.
 */
fun ChatRepository.chatsPage(response: Response<ChatListDTO>): Resource2<ChatList> =
    if (response.isSuccessful) SuccessResource(mapper.toChatList(response.body(), _domain))
    else ErrorResource(mapper.toChatList(null, _domain), response.message(), response.code())

/** Saves the page observeChats fetched, then advances the paging token. */
internal suspend fun ChatRepository.saveChatsPage(response: Response<ChatListDTO>) = saveChatsPage(chatsPage(response))

/** Saves the threads of the page observeChats fetched. */
suspend fun ChatRepository.saveChats(response: Response<ChatListDTO>) = saveChats(chatsPage(response).data.chatThreads)
