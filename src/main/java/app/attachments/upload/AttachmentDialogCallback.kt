/*
 * Serves as one function-typed callback for an attachments bottom sheet, with kind choosing its
 * role: invoke casts its argument and routes kinds 0 and 1 to link submission, 2 to 5 and 8 to
 * loading toggles, 6 and 7 to the upload-result message, and other kinds to loading again. An
 * argument of the wrong runtime type throws ClassCastException at the cast.
 */
package app.attachments.upload

import app.ui.AppUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.sanardo.R

class AttachmentDialogCallback(
    val dialog: AttachmentsBottomSheetDialog,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Enables or disables sheet options while something loads; every branch except kind 8
     * dereferences loading with !!, so a null value throws NullPointerException there, while kind
     * 8 simply ignores null.
     */
    fun setLoading(loading: Boolean?) {

        when (this.kind) {
            // Kind 2 only closes the sheet once loading becomes true; false leaves it open and
            // changes nothing.
            2 -> {
                if (loading!!) {
                    with(dialog) {
                        dismiss()
                    }
                }
            }
            3 -> {
                with(dialog) {
                    binding.firstButton.isEnabled = !loading!!
                    binding.secondButton.isEnabled = !loading
                }
            }
            4 -> {
                with(dialog) {
                    binding.thirdButton.isEnabled = !loading!!
                }
            }
            5 -> {
                with(dialog) {
                    binding.firstButton.isEnabled = !loading!!
                    binding.fourthButton.isEnabled = !loading
                    binding.thirdButton.isEnabled = !loading
                    binding.secondButton.isEnabled = !loading
                }
            }
            8 -> {
                // any emitted value locks every option while loading
                if (loading != null) {
                    with(dialog) {
                        binding.firstButton.isEnabled = false
                        binding.secondButton.isEnabled = false
                        binding.fourthButton.isEnabled = false
                        binding.thirdButton.isEnabled = false
                        binding.fifthButton.isEnabled = false
                        binding.googleDriveOption.isEnabled = false
                        binding.titleView.text =
                            resources
                                .getString(R.string.loading_text)
                    }
                }
            }
            else -> {
                // Reached by kinds 0, 1, 6 and 7 only on a direct call; through invoke, only kinds
                // outside 0 to 8, such as 9, land here.
                with(dialog) {
                    binding.fifthButton.isEnabled = !loading!!
                    binding.googleDriveOption.isEnabled = !loading
                }
            }
        }
    }

    /**
     * Shows the view model's current uploadResult as the title, which must be a CharSequence or
     * null or the cast throws. It then passes the Int to AppUtils.showDefaultSnackbarRes on a
     * window's decor view and makes the sheet cancelable.
     */
    fun applyStatusBarColor(color: Int?) {

        when (this.kind) {
            // Kind 6 anchors the snackbar on the sheet's own dialog window and leaves the sheet
            // open; color!! is evaluated only once a decor view is found, so a null color with no
            // window does not throw.
            6 -> {
                with(dialog) {
                    binding.titleView.text = (
                        viewModel.uploadResult.value as CharSequence?
                    )
                    val notificationSheetDialog = this.dialog
                    if (notificationSheetDialog != null) {
                        val dialogWindow = notificationSheetDialog.window
                        if (dialogWindow != null) {
                            val rootView = dialogWindow.decorView
                            if (rootView != null) {
                                AppUtils.showDefaultSnackbarRes(
                                    rootView,
                                    color!!,
                                    true,
                                    12
                                )
                            }
                        }
                    }
                    isCancelable = true
                }
            }
            else -> {
                // Other kinds anchor on the hosting activity's window instead, so the snackbar
                // stays visible after the sheet is dismissed below.
                with(dialog) {
                    binding.titleView.text = (
                        viewModel.uploadResult.value as CharSequence?
                    )
                    val fragmentActivity = activity
                    if (fragmentActivity != null) {
                        val window = fragmentActivity.window
                        if (window != null) {
                            val rootView = window.decorView
                            if (rootView != null) {
                                AppUtils.showDefaultSnackbarRes(
                                    rootView,
                                    color!!,
                                    false,
                                    14
                                )
                            }
                        }
                    }
                    isCancelable = true
                    dismiss()
                }
            }
        }
    }

    /**
     * Wraps the submitted URL, as received, in Link2 and hands it to the view model's addLink.
     */
    fun onUrlSubmitted(url: String) {
        with(dialog) {
            viewModel.addLink(
                Link2(url)
            )
            Unit
        }
    }

    override fun invoke(p1: Any?) {
        when (this.kind) {
            0, 1 -> onUrlSubmitted(p1 as String)
            2, 3, 4, 5, 8 -> setLoading(p1 as Boolean?)
            6, 7 -> applyStatusBarColor(p1 as Int?)
            else -> setLoading(p1 as Boolean?)
        }
    }
}
