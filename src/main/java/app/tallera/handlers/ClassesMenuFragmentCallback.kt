/*
 * Callback that takes one untyped value and handles it by the action code fixed at construction.
 * Code 0 submits the value as the adapter's list. Code 1 casts it to a ward and switches to that
 * ward in a coroutine on the view model's scope. Any other code presses back.
 */
package app.tallera.handlers

import androidx.lifecycle.viewModelScope
import com.branelor.app.tallera.ClassesMenuFragment
import kotlinx.coroutines.launch
import app.ui.model.WardUI as WardUi

class ClassesMenuFragmentCallback(
    val fragment: ClassesMenuFragment,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            // Shows the received classes in the list
            0 -> fragment.adapter.submitList(value as List<Nothing>?)
            // Switches to the ward picked in the selector
            1 -> {
                val ward = value as WardUi
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.selectWardCoroutine(ward)
                }
            }
            else -> fragment.requireActivity().onBackPressed()
        }
    }
}
