/*
 * Makes the keyboard's Next action in the description field close the keyboard and move the
 * selection to the following image, stopping at the last one.
 */
package app.imageeditor.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.branelor.image_editor.ImageEditorActivity

class NextImageOnEnterListener(
    private val activity: ImageEditorActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.binding.descriptionEditText.clearFocus()
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.binding.descriptionEditText.windowToken, 0)
            // Example: with 3 images, selected position 1 moves to 2, but position 2 gives 3,
            // which is not below the size, so the selection stays.
            activity.viewModel.selectedImageEditLiveData.value?.position
                ?.plus(1)
                ?.let { position ->
                    if (position < (activity.viewModel.imagesLiveData.value?.size ?: 0)) position else null
                }?.let { position ->
                    activity.viewModel.selectImage(
                        activity.viewModel.imagesLiveData.value?.get(position)
                    )
                }
            // Returning true consumes Next; any other action returns false and gets default
            // handling.
            return true
        }
        return false
    }

}
