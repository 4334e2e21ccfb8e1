/*
 * Routes text changes from several screens through one TextWatcher, chosen by flag, with view cast
 * to that screen's type; a mismatched type throws ClassCastException. Flag 6 filters a timezone
 * list in onTextChanged. Flags 0 to 5 and 7 act in afterTextChanged, toggling buttons, counters,
 * colors, fonts or an image description, and any other flag does nothing.
 */
package app.attachments.upload

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.URLUtil
import androidx.core.content.res.ResourcesCompat
import app.behavior.notes.NoteViewHolder
import app.forms2.CheckboxQuestionViewHolder
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.core_ui.HaveQuestionView
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.sanardo.R
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class ViewTextWatcher(
        private val flag: Int,
        private val view: Any
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Only flag 6 reacts here, so the list updates on every keystroke.
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        when(flag) {
            // 8: material's SearchView keeps its own watcher (the clear button).
            6 -> {
                with(view as TimezoneListFragment) {
                    // An empty query resubmits the full itemList unfiltered.
                    if (text.isEmpty()) {
                        adapter
                            .submitList(
                                viewModel.itemList.value
                            )
                    } else {
                        adapter
                            .submitList(
                                viewModel.itemList.value.filter {
                                    // Case-insensitive substring match under Locale.ROOT: typing
                                    // "lon" keeps an item named "London".
                                    it.name
                                        .lowercase(
                                            Locale.ROOT
                                        )
                                        .contains(
                                            text
                                                .toString()
                                                .lowercase(
                                                    Locale.ROOT
                                                )
                                        )
                                }
                            )
                    }
                }
            }
            else -> {}
        }
    }

    override fun afterTextChanged(editText: Editable?) {
        when(flag) {
            // Flags 0 and 1 do the same thing on two dialogs: they clear the error and enable the
            // button only for an http or https URL. A null editable becomes "null" and disables
            // it.
            0 -> {
                (view as GoogleDriveLinkBottomSheetDialog).binding.apply {
                    textField.setError(false)
                    button.isEnabled = URLUtil.isNetworkUrl(editText.toString())
                }
            }
            1 -> {
                (view as InsertLinkBottomSheetDialog).binding.apply {
                    textField.setError(false)
                    button.isEnabled = URLUtil.isNetworkUrl(editText.toString())
                }
            }
            2 -> {
                // A null editable skips the counter update.
                editText?.let {
                    (view as ReportMessageFragment).apply {
                        updateCharCounter(it.length)
                    }
                }
            }
            3 -> {
                val length = com.bumptech.glide.d_2.O(editText?.length)
                // Valid from 0 to 500 characters inclusive; the 501st character turns the counter
                // red.
                val valid = length in 0..500
                (view as HaveQuestionView).apply {
                    val resource = if (valid) {
                        android.R.color.black
                    } else {
                        R.color.primaryRed
                    }
                    binding.charCount.setTextColor(resources.getColor(resource, null))
                }
            }
            4 -> {
                (view as ImageEditorActivity).viewModel.apply {
                    // Sets the description on the image matching the selected id that is also
                    // marked selected, then reassigns images from imagesLiveData even when nothing
                    // matched.
                    images.value
                        ?.firstOrNull {
                            it.id == selectedImage.value?.id && it.isSelected
                        }
                        ?.description = editText.toString()
                    images.value =
                        imagesLiveData.value
                }
            }
            5 -> {
                // Clearing the text only resets the typeface; the clear icon and container
                // background hidden by the other branch are not restored here.
                when (editText.isNullOrEmpty()) {
                    true -> {
                        (view as CheckboxQuestionViewHolder).run {
                            binding.signatureInput.typeface = Typeface.DEFAULT
                        }
                    }
                    else -> {
                        (view as CheckboxQuestionViewHolder).binding.apply {
                            signatureInput.typeface = ResourcesCompat.getFont(
                                    root.context,
                                    R.font.dancing_script_regular
                            )
                            clearIcon.visibility = View.GONE
                            container.background = null
                        }
                    }
                }
            }
            7 -> {
                (view as NoteViewHolder).binding.apply {
                    // Reads messageInput's length rather than the editable: 4 characters keep
                    // sending disabled, and 5 to 5000 enable it.
                    sendButton.isEnabled =
                            messageInput.length() in 5..5000
                }
            }
            // Flag 6 is handled in onTextChanged, so nothing is left to do after the change.
            6 -> {}
            8 -> {}
            // else: material's TextInputLayout keeps its own watcher (error, counter, placeholder).
        }
    }
}
