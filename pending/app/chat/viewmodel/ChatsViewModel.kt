package app.chat.viewmodel

import androidx.lifecycle.b1_2
import app.chat.sync.ChatRepository
import app.core.LoadingResource
import app.core.Resource2
import nr.y_2
import sh.g1_2

/**
 * Loads chats from the repository into the chats and status LiveData
 * and starts a subscription for each loaded chat.
 */
class ChatsViewModel(
    val repository: ChatRepository,
    val scope: y_2
) : g1_2() {

    /**
     * Both start as loading so observers get a state before the first result arrives.
     */
    val _chats = b1_2<Resource2>(LoadingResource(Any()))
    val _status = b1_2<Resource2>(LoadingResource(Any()))
    val chats = _chats

    val status = _status

    init {
        androidx.lifecycle.j_2(18, this)
    }

}
