/*
 * Handles taps on the attachment sheet's options, with kind choosing the action. Kinds 0 and 1
 * call c_2.O with the sheet; 2 and 3 start system pickers whose results return under fixed request
 * codes; 4 opens the link-entry sheet and any other kind opens the Google Drive link sheet. Both
 * link sheets get an AttachmentDialogCallback that feeds the entered URL into the sheet's view
 * model.
 */
package app.attachments.upload

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.bumptech.glide.c_2

class AttachmentOptionClickListener(
    val dialog: AttachmentsBottomSheetDialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (this.kind) {
            // Kinds 0 and 1 differ only in the second argument; both forward
            // alt_description_required, which defaults to true when absent, and requireArguments
            // throws if the sheet has no arguments at all.
            0 -> {
                with(dialog) {
                    c_2.O(
                        this,
                        true,
                        requireArguments()
                            .getBoolean(
                                "alt_description_required",
                                true
                            )
                    )
                    Unit
                }
            }
            1 -> {
                with(dialog) {
                    c_2.O(
                        this,
                        false,
                        requireArguments()
                            .getBoolean(
                                "alt_description_required",
                                true
                            )
                    )
                    Unit
                }
            }
            2 -> {
                with(dialog) {
                    // Picks a video from external media; the result comes back to the sheet's
                    // onActivityResult under request code 4321.
                    startActivityForResult(
                        Intent(
                            "android.intent.action.PICK",
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        ),
                        4321
                    )
                    Unit
                }
            }
            3 -> {
                with(dialog) {
                    val getFileIntent = Intent(
                        "android.intent.action.OPEN_DOCUMENT"
                    )
                    getFileIntent.type = "*/*"
                    getFileIntent.addCategory("android.intent.category.OPENABLE")
                    startActivityForResult(
                        getFileIntent,
                        3344
                    )
                    Unit
                }
            }
            4 -> {
                with(dialog) {
                    val manager = parentFragmentManager
                    val insertLinkDialog =
                        InsertLinkBottomSheetDialog()
                    // Callback kind 0 routes the inserted URL to onUrlSubmitted, which adds it to
                    // the view model as a link.
                    insertLinkDialog.onLinkInserted =
                        AttachmentDialogCallback(
                            this,
                            0,
                        )
                    insertLinkDialog.show(manager, "javaClass")
                    Unit
                }
            }
            else -> {
                with(dialog) {
                    val manager = parentFragmentManager
                    val log =
                        GoogleDriveLinkBottomSheetDialog()
                    log.onLinkInserted =
                        AttachmentDialogCallback(
                            this,
                            1,
                        )
                    log.show(manager, "javaClass")
                    Unit
                }
            }
        }
    }
}
