/*
 * Drives SelectionDialogViewModel through its toggle rules: single choice replaces, multi choice
 * adds and removes, and min-one never empties the list. It also checks that the selection stops
 * changing once enabledFlow is on and it has been saved.
 */
package app.selectiondialog

import app.home.sections.IdentifiedName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The selection dialog's rules: single replaces, multi adds and removes, min-one keeps the last, saving freezes. */
@RunWith(RobolectricTestRunner::class)
class SelectionDialogViewModelTest {
    private val a = IdentifiedName("Art", 1)
    private val b = IdentifiedName("Band", 2)

    private fun SelectionDialogViewModel.tap(item: IdentifiedName): List<String> {
        // The view model's own enabled and hasSelection values are passed as toggleItem's flags.
        // Idling the main looper lets posted updates land before items is read.
        toggleItem(enabled.value == true, hasSelection.value == true, item)
        ShadowLooper.idleMainLooper()
        return items.value!!.map { it.name }
    }

    @Test
    fun singleReplacesMultiTogglesAndMinOneKeepsTheLast() {
        val single = SelectionDialogViewModel().apply { enabled.value = true }
        single.tap(a)
        assertEquals(listOf("Band"), single.tap(b))

        val multi = SelectionDialogViewModel()
        multi.tap(a)
        assertEquals(listOf("Art", "Band"), multi.tap(b))
        assertEquals(listOf("Band"), multi.tap(a))

        val minOne = SelectionDialogViewModel().apply { hasSelection.value = true; items.value = mutableListOf(a, b) }
        // With hasSelection set, removing Art leaves Band, and tapping Band again keeps it because
        // it is the last item.
        assertEquals(listOf("Band"), minOne.tap(a))
        assertEquals(listOf("Band"), minOne.tap(b))
    }

    @Test
    fun savingStoresTheSelectionAndFreezesItWhenSavingIsActive() {
        val vm = SelectionDialogViewModel().apply { items.value = mutableListOf(a) }
        vm.updateSelectedItems(listOf(a))
        // Saving with enabledFlow still off does not freeze the list: Band is added.
        assertEquals(listOf("Art", "Band"), vm.tap(b))

        vm.enabledFlow.value = true
        vm.updateSelectedItems(vm.items.value!!)
        assertEquals(listOf(a, b), vm.selectedItems.value)
        // With enabledFlow on and the list saved, tapping Art no longer removes it.
        assertEquals(listOf("Art", "Band"), vm.tap(a))
    }
}
