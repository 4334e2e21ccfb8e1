package app.ui.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.sections.IdentifiedName

/**
 * The filter chips sheet's state: the id of the filter picked (null when none is), observed by the
 * sheet to report the pick (LambdaDispatcher 11).
 */
class FilterViewModel : ViewModel() {

    val selectedFilter = MutableLiveData<Long?>()

    val chipCloseListener = MutableLiveData<Unit>()

    val onApplyClick = MutableLiveData<Unit>()

    /**
     * The chip's id is not kept; the filter's id is (null when every chip was unchecked), as the
     * sheet's chip listener sets it.
     */
    fun onSelect(id: Int, filter: IdentifiedName?) {
        selectedFilter.value = filter?.id
    }
}
