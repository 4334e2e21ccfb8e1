/*
 * Backs the messages list screen by paging the current class's chats out of the local DAO, mapping
 * each row to a thread and applying feature flags. A ChatsViewModel acts as the paging boundary
 * callback and reports loading status. One Listing bundles the paged list with that status,
 * exposed as pagedThreads, networkState and refreshState. Construction also starts remote chat
 * observation when sync is on and logs a view event, and openThread loads a thread in the
 * background while navigating to it.
 */
package com.branelor.chat.ui

import analytics.EventTracker
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.toLiveData
import app.ui.NavigationViewModel
import app.chat.viewmodel.ChatsViewModel
import app.chat.thread.ActionMessagesToThread
import app.chat.thread.LoadChatThreadCoroutine
import app.classes.ClassesRepository
import app.core.FeatureFlags
import dagger.hilt.android.lifecycle.HiltViewModel
import events.ChatMessageData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.paging2.Listing
import app.chat.thread.ChatMappers as MessageUiFactory
import app.chat.sync.ChatRepository
import app.chat.sync.observeRemoteChats
import app.chat.sync.toChatThread
import app.chat.thread.applyFeatureFlags
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import app.forms.model.MessageItemModel as ChatThread
import timber.log.Timber

@HiltViewModel
class MessagesListViewModel @Inject constructor(
    val repository: ChatRepository,
    private val threadMapper: MessageUiFactory,
    classesRepository: ClassesRepository,
    @JvmField val flagManager: FeatureFlags,
    analytics: EventTracker
) : NavigationViewModel() {
    val threads = classesRepository.selectedClass.filterNotNull().map { it.data }.asLiveData()

    private val threadPager: Listing<ChatThread>

    init {
        val chatStatus = ChatsViewModel(repository, viewModelScope)
        // The sync flag is read once, at construction; if syncing turns on later, remote
        // observation is not started here.
        if (repository.chatSettings.isSyncing.value)
            viewModelScope.launch(Dispatchers.IO) { repository.observeRemoteChats() }
        // Chats of the current class, newest message first
        val livePagedList = repository.chatDao.getChats(repository.currentClassId())
            .map { repository.toChatThread(it) }
            .map { threadMapper.applyFeatureFlags(it, flagManager) }
            .toLiveData(
                Config(pageSize = 20, prefetchDistance = 20, enablePlaceholders = true, initialLoadSizeHint = 60),
                boundaryCallback = chatStatus
            )
        threadPager = Listing(
            livePagedList,
            chatStatus.chats,
            chatStatus.status,
            refresh = { livePagedList.value?.dataSource?.invalidate() },
            retry = {}
        )
        analytics.trackViewMessagesSection(ChatMessageData(classesRepository.selectedClass.value.data.classId))
    }

    /**
     * These read threadPager, so they must stay below the init block that assigns it.
     */
    val pagedThreads = threadPager.pagedList

    val networkState = threadPager.resourceState
    val refreshState = threadPager.refreshState

    // Sends a disconnect command for every active subscription and drops its pending request
    override fun disconnectSubscriptions() {
        try {
            val disconnectedSubscriptions = repository.activeSubscriptions.map { entry ->
                val request = repository.pendingRequests[entry.key]
                // Each send has its own try, so one failed send is only logged and the loop moves
                // on, and the pending request is removed whether or not its command went out.
                try {
                    request?.let {
                        val command = repository.gson.toJson(BadgeSubscriptionDisconnectCommand(entry.value))
                            .replace("\\\\n", "")
                        it.sendCommand(command)
                    }
                } catch (e: Exception) {
                    Timber.d("Error Ocurred : ${e.message}")
                }
                repository.pendingRequests.remove(entry.key)
            }
        } catch (e: Exception) {
            // A failure outside a single send ends the loop, so the remaining subscriptions keep
            // their pending requests.
            Timber.d("Error Ocurred : ${e.message}")
        }
    }

    fun openThread(item: ChatThread) {
        val itemId = item.id
        // The load runs on the IO dispatcher and is not awaited, so navigation happens at once
        // with the mapped item.
        viewModelScope.launch(Dispatchers.IO, block = LoadChatThreadCoroutine(this, itemId))
        navigate(ActionMessagesToThread(threadMapper.toThreadUI(item)))
    }

    fun refreshThreads() {
        viewModelScope.launch { repository.forceClearMessages() }
    }
}
