package app.rooms.assessments

import android.view.View
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog

/**
 * Action 0 only closes the dialog; any other action runs the save-and-exit callback before closing it.
 */
internal class SaveAndExitClickListener(
    private val dialog: SaveAndExitDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Any action value other than 0 runs save-and-exit before the dialog is dismissed.
            0 -> dialog.dismiss()
            else -> {
                dialog.onSaveAndExitPressed()
                dialog.dismiss()
            }
        }
    }

}
