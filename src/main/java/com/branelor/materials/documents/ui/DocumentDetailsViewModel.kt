/*
 * Holds the state for the document details screen. Its dependencies are public so the fragment can
 * call the interactor and mapper itself. Each MutableStateFlow is also exposed as LiveData for
 * observers.
 */
package com.branelor.materials.documents.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import app.ui.NavigationViewModel
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import options.DocumentOptionsMapper
import app.documents.search.DocumentsInteractor

class DocumentDetailsViewModel(
    val getFileInfo: DocumentsInteractor,
    val mapper: DocumentOptionsMapper,
    val dispatcher: CoroutineDispatcher,
) : NavigationViewModel() {
    val viewState = MutableStateFlow(ViewState())

    /**
     * This LiveData passes a ViewState on only when it differs from the previous one by equals;
     * documentDetailFlow has no such filter.
     */
    val viewStateLive = viewState.asLiveData().distinctUntilChanged()

    val documentDetail = MutableStateFlow(DocumentDetail())
    val documentDetailFlow = documentDetail.asLiveData()
}
