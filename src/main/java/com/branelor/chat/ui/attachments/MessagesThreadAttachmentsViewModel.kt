/*
 * Provides the attachments list as LiveData of paged lists built from the injected
 * ChatPagingSourceFactory. The fragment sets chatId on that factory and invalidates it to load a
 * thread.
 */
package com.branelor.chat.ui.attachments

import androidx.paging.Config
import androidx.paging.LivePagedListBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ui.NavigationViewModel
import javax.inject.Inject
import app.chat.viewmodel.ChatPagingSourceFactory
import app.audio.PlayerAdapter

@HiltViewModel
class MessagesThreadAttachmentsViewModel @Inject constructor(
    val attachmentsDataSourceFactory: ChatPagingSourceFactory
) : NavigationViewModel() {

    /**
     * Pages of LIST_PAGE_SIZE (20) without placeholders, so unloaded rows are not counted as null
     * items.
     */
    val attachmentsPagedList =
        LivePagedListBuilder(
            attachmentsDataSourceFactory,
            Config(pageSize = LIST_PAGE_SIZE, enablePlaceholders = false)
        )
            .build()

    companion object {
        private const val LIST_PAGE_SIZE = 20
    }

    /** The player of the voice attachment being played (AttachmentActionLambda plays, pauses or stops it). */
    lateinit var player: PlayerAdapter
}
