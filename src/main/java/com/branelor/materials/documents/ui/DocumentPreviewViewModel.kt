package com.branelor.materials.documents.ui

import androidx.lifecycle.asLiveData
import app.ui.NavigationViewModel
import app.classes.ClassesRepository
import com.branelor.core_ui.ViewState
import com.branelor.sanardo.R
import app.core.Resource
import kotlinx.coroutines.flow.MutableStateFlow

/*
* viewModel to handle the documentPreview data
* */
class DocumentPreviewViewModel(classesRepository: ClassesRepository) :
    NavigationViewModel() {

    /**
     * The initial state carries the loading text resource shown while the preview loads.
     */
    val viewState = MutableStateFlow(
        Resource(
            ViewState(
                label = R.string.loading_progress
            )
        )
    )

    /**
     * Exposed as LiveData so the fragment can observe it through an EventObserver.
     */
    val viewStateLive = viewState.asLiveData()

    /*
    * the currently selected class
    * */
    val classesFlow = classesRepository.selectedClass

    /** A message for the preview's handler to show (a download's result), as the view state's label. */
    suspend fun messageAction(isLoading: Boolean, label: Int, isError: Boolean) {
        viewState.emit(Resource(ViewState(isLoading, label, isError)))
    }
}
