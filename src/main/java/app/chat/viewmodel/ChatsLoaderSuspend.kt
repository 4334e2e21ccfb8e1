/*
 * Turns one repository resource into updates of the view model's chats and status LiveData,
 * posting a payload-free resource of the same kind. A success also subscribes to every loaded
 * chat, stores the threads and saves the next-page token.
 */
package app.chat.viewmodel

import app.chat.model.ChatList
import app.chat.sync.subscribeToChats
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource

suspend fun ChatsViewModel.loadChats(chatResource: Resource2<*>, showChatsShimmers: Boolean) {
    when (chatResource) {
        is SuccessResource<*> -> {
            val chatList = chatResource.data as ChatList
            val chatIds = chatList.chatThreads.map { it.id }
            // one subscription per loaded chat
            repository.subscribeToChats(scope, chatIds)
            repository.saveChats(chatList.chatThreads)
            repository.updateToken(chatList.nextPageToken)
            val success = SuccessResource(Any())
            _chats.postValue(success)
            // On success, status is overwritten unless it already holds a success, or always when
            // showChatsShimmers is set; otherwise, error and loading only replace a null status.
            if (_status.value !is SuccessResource<*> || showChatsShimmers) {
                _status.postValue(success)
            }
        }
        is ErrorResource<*> -> {
            val error = ErrorResource(Any(), chatResource.message ?: "", com.bumptech.glide.d_2.O(chatResource.errorCode))
            _chats.postValue(error)
            if (_status.value == null || showChatsShimmers) {
                _status.postValue(error)
            }
        }
        else -> {
            val loading = LoadingResource(Any())
            _chats.postValue(loading)
            if (_status.value == null || showChatsShimmers) {
                _status.postValue(loading)
            }
        }
    }
}
