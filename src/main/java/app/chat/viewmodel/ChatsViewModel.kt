package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.sync.ChatRepository
import app.core.LoadingResource
import app.core.Resource2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.paging.PagedList
import app.chat.data.ParticipantByChatThread
import app.forms.model.MessageItemModel

/**
 * Loads chats from the repository into the chats and status LiveData
 * and starts a subscription for each loaded chat.
 */
class ChatsViewModel(
    val repository: ChatRepository,
    val scope: CoroutineScope
) : PagedList.BoundaryCallback<MessageItemModel>() {

    /**
     * Both start as loading so observers get a state before the first result arrives.
     */
    val _chats = MutableLiveData<Resource2<*>>(LoadingResource(Any()))
    val _status = MutableLiveData<Resource2<*>>(LoadingResource(Any()))
    val chats = _chats

    val status = _status

    init {
        androidx.lifecycle.j_2(18, this)
    }

    /** No chat of the class is stored yet: its first page is fetched. */
    override fun onZeroItemsLoaded() {
        scope.launch(Dispatchers.IO) { observeChats(true) }
    }

    /** The last stored chat is shown: the next page is fetched while the server gave a token. */
    override fun onItemAtEndLoaded(itemAtEnd: MessageItemModel) {
        val token: Any? = repository.tokenState.value
        if (token == null || token == lastEndToken) return
        lastEndToken = token
        scope.launch(Dispatchers.IO) { try { observeChats(false) } finally { lastEndToken = null } }
    }

    /** Token of the page being fetched from the end of the list; one fetch per token at a time. */
    @Volatile private var lastEndToken: Any? = null

}
