/*
 * Builds a paged stream of thread messages and feeds it to the fragment's adapter. A Pager reads
 * pages of 20 from the view model's paging source while a ThreadMessagesMediator fills it. Each
 * item becomes a MessageUI, and the flow is cached in the view model scope.
 */
package app.chat.thread

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map

import com.branelor.chat.ui.MessagesThreadFragment

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

import paging.ThreadMessagesMediator

@OptIn(ExperimentalPagingApi::class)
internal suspend fun MessagesThreadFragment.loadThreadMessages() {
    val applicationLocales = AppCompatDelegate.getApplicationLocales()
    val viewModel = viewModel
    // Takes the first app locale's language, or the device default when no app locale is set.
    val currentLocale = applicationLocales.get(0)?.language ?: Locale.getDefault().language
    // With no thread data, the mediator gets an empty id and a read time of 0.
    val threadMessagesResult = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = ThreadMessagesMediator(
            viewModel.messagesThreadRepository,
            viewModel.flagManager,
            viewModel.threadData.value?.id.orEmpty(),
            viewModel.threadData.value?.lastMessageReadAt ?: 0L,
            currentLocale,
        ),
        pagingSourceFactory = { viewModel.createMessagesPagingSource() },
    ).flow

    val transformedResult = threadMessagesResult.map { pagingData ->
        pagingData.map { message -> viewModel.toMessageUI(message) }
    }
        .cachedIn(viewModel.viewModelScope)

    // Suspends while collecting, and new PagingData cancels any unfinished submit.
    transformedResult.collectLatest { pagingData ->
        messagesThreadAdapter.submitData(pagingData)
    }
}
