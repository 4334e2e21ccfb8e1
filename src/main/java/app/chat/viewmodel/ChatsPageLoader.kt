package app.chat.viewmodel

import app.chat.sync.chatsPage
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import retrofit2.Response

/** Takes in the page the repository's observeChats fetched (its threads, or the call's error). */
suspend fun ChatsViewModel.loadChats(response: Response<ChatListDTO>, showChatsShimmers: Boolean) =
    loadChats(repository.chatsPage(response), showChatsShimmers)
