/*
 * Holds the state that a selection dialog and its list share: the item list, enabled and selection
 * flags as LiveData and StateFlow, and a title/message pair that triggers the accept sheet. Many
 * public fields are second names for one object, so a write through either name changes both.
 * toggleItem edits the item list in place and reposts it, while updateSelectedItems stores a
 * selection and refreshes multiSelect, which gates toggleItem.
 */
package app.selectiondialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Resource
import app.home.sections.IdentifiedName
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.MutableStateFlow

class SelectionDialogViewModel : ViewModel() {

    var multiSelect = false

    private val itemsSource = MutableLiveData<MutableList<IdentifiedName>>(mutableListOf())

    val items: MutableLiveData<MutableList<IdentifiedName>> = itemsSource

    private val enabledSource = MutableLiveData<Boolean>()

    val enabled: MutableLiveData<Boolean> = enabledSource

    val enabledFlow = MutableStateFlow(false)

    val enabledStateFlow: MutableStateFlow<Boolean> = enabledFlow

    val countFlow = MutableStateFlow(Resource(Pair(0, 0)))

    val countStateFlow: MutableStateFlow<Resource<Pair<Int, Int>>> = countFlow

    val enabledLive = MutableLiveData(false)

    /**
     * At least one item must stay selected (the dialog's min-one-selected argument); read by
     * toggleItem's callers.
     */
    private val hasSelectionSource = MutableLiveData(false)

    val hasSelection: MutableLiveData<Boolean> = hasSelectionSource

    private val selectedSource = MutableLiveData<List<IdentifiedName>>()

    val selectedLive: MutableLiveData<List<IdentifiedName>> = selectedSource

    private val selectedItemsSource = MutableLiveData<List<IdentifiedName>>()

    val selectedItems: MutableLiveData<List<IdentifiedName>> = selectedItemsSource

    fun updateSelectedItems(selectedItems: List<IdentifiedName>) {
        selectedItemsSource.setValue(selectedItems)
        // The argument to d_2.R is true when enabledFlow holds true and null otherwise.
        multiSelect = d_2.R(enabledFlow.value.takeIf { it })
    }

    fun toggleItem(checkbox: Boolean, singleSelect: Boolean, item: IdentifiedName) {

        // This runs only while multiSelect is false and the list exists. The same list object is
        // changed and then posted, even when no branch changed it.
        multiSelect.takeIf { !it }
            ?.let { itemsSource.value }
            ?.apply {
                when {
                    !contains(item) -> {
                        // With checkbox set, a new item replaces the whole selection: [A, B] plus
                        // C gives [C]. Without it, C is appended to give [A, B, C].
                        if (checkbox) clear()
                        add(item)
                    }
                    // A present item is removed when singleSelect is off, or when singleSelect is
                    // on and d_2.H rejects the list; otherwise the item stays.
                    contains(item) && !singleSelect || singleSelect && !d_2.H(this) -> {
                        remove(item)
                    }
                    else -> {
                    }
                }
            }
            ?.let { itemsSource.postValue(it) }
    }

    /** Whether the dialog reports its choice and waits (its saving argument): enabledFlow. */
    val hasResultReporting: MutableStateFlow<Boolean> = enabledFlow

    /** The list the dialog's rows show (the dialog observes it), once one is posted. */
    val selectionList: MutableLiveData<List<IdentifiedName>> = selectedSource
}
