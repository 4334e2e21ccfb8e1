package app.rooms.assessments

import android.view.View
import com.branelor.rooms.assessments.submit_view.UnableToSaveDialog

/**
 * Action 0 only closes the dialog; any other action runs the exit callback before closing it.
 */
internal class UnableToSaveClickListener(
    private val dialog: UnableToSaveDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Any action value other than 0, including negative ones, falls through to the exit
            // callback.
            0 -> dialog.dismiss()
            else -> {
                dialog.onExitPressed()
                dialog.dismiss()
            }
        }
    }

}
