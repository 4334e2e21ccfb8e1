/*
 * Completes bottom-sheet setup once the dialog is shown, because only then can views such as the
 * coordinator and the design sheet be found inside it. Kind 0 adds a done button bound to the
 * filters view model, and kinds 1 and 2 lock the sheet against dragging. Any other kind adds the
 * selection sheet's done button and wires its back button and search view. Each branch casts the
 * fragment to one sheet class, so `kind` must match the fragment passed in.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding2.ButtonBinding
import app.selectiondialog.SelectionSearchListener
import app.ui.binding.CancelSelectionBinding
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

/**
 * Runs the setup for a bottom sheet once its dialog is shown; [kind] selects the sheet type.
 */
class DialogShowListener(
    dialog: SheetDialog, val _fragment: BottomSheetDialogFragment, val kind: Int
) : DialogInterface.OnShowListener {
    /**
     * Kept as a plain Dialog; kinds 1 and 2 cast it back to the material sheet dialog.
     */
    val dialog: Dialog = dialog

    private fun setupDoneButton() {
        val dialog = dialog
        val fragment = _fragment as SelectionBottomSheetDialog<*>
        val doneButtonContainer =
            dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        // Inflated with attachToRoot false and added by hand below; the coordinator here only
        // supplies layout params.
        val doneButtonBinding = CancelSelectionBinding.inflate(
            LayoutInflater.from(fragment.requireContext()),
            doneButtonContainer,
            false
        )
        doneButtonBinding.setViewModel(fragment.viewModel)
        // Stored on the fragment so that `updateDoneButton` and the label change below can reach
        // the button.
        fragment.doneBinding = doneButtonBinding
        doneButtonContainer!!.addView(doneButtonBinding.root)
        // Posting delays the update to a later pass of the main thread's queue, after the view has
        // been added.
        doneButtonBinding.root.post { fragment.updateDoneButton() }
        // The flow's value is read once at show time, so later changes do not relabel the button
        // here.
        if(fragment.viewModel.enabledStateFlow.value){
            fragment.doneBinding.cancelButton.setText(fragment.getString(R.string.save))
        }

        fragment.binding.backButton.setOnClickListener {
            fragment.additionalAction()
        }
        fragment.binding.searchView.setOnSearchClickListener {
            // The two header states are looked up in the dialog each time search is opened.
            fragment.changeHeaderState(dialog.findViewById(R.id.state_one),dialog.findViewById(R.id.state_two))
        }

        fragment.binding.searchView.setOnCloseListener {
            fragment.changeHeaderStateClose()
            // Returning true marks the close as handled, so the SearchView's default close
            // handling is skipped.
            true
        }

        fragment.binding.searchView.setOnQueryTextListener(SelectionSearchListener(fragment))

    }

    override fun onShow(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                val dialog = dialog
                val fragment = _fragment as FiltersBottomSheetDialog
                val doneButtonContainer =
                    dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
                val doneButtonBinding = ButtonBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()),
                    doneButtonContainer,
                    false
                )
                doneButtonBinding.setViewModel(fragment.viewModel)
                doneButtonContainer!!.addView(doneButtonBinding.root)
                // The button update is posted for the same reason as in the selection setup, after
                // the root is added to the coordinator.
                doneButtonBinding.root.post { fragment.updateDoneButton(doneButtonBinding) }
            }

            1 -> {
                val dialog = dialog as SheetDialog
                val fragment = _fragment as RemoveMessageFlagBottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as? View
                // If the sheet view is missing, the sheet stays draggable and no relayout is
                // requested.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // With dragging off, the user cannot swipe the sheet down or resize it by
                    // dragging.
                    behavior.isDraggable = false
                    // The relayout is skipped when the fragment has no view yet.
                    fragment.view?.requestLayout()
                }
            }

            2 -> {
                val dialog = dialog as SheetDialog
                val fragment = _fragment as DocumentsBottomSheetDialog
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as? View
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.isDraggable = false
                    fragment.view?.requestLayout()
                }
            }

            else -> setupDoneButton()
        }
    }
}
