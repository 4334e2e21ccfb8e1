/*
 * Runs one dialog button as a function: action 0 accepts, any other value cancels, and the dialog
 * is then dismissed.
 */
package app.ui

import com.branelor.core_ui.PermissionDialog

class PermissionDialogAction(private val dialog: PermissionDialog, private val action: Int) :
    () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> dialog.onAcceptClickListener()
            else -> dialog.onCancelClickListener()
        }
        dialog.dismiss()
    }
}
