/*
 * Picks the preview icon for an attachment from its DocumentType. PDF, document, presentation,
 * spreadsheet and all other types get fixed drawables, images get a thumbnail loaded with Glide,
 * and links get either a Google Drive icon or a plain link icon. The object also holds lowercase
 * video and audio extension lists, written without dots.
 */
package app.attachments.upload

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransform
import app.chat.models.AttachmentUI
import app.chat.models.DocumentType
import app.ui.AppUtils
import com.branelor.sanardo.R
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerRadiusTransform

object MediaFileIcons {

    val videoExtensions = listOf(
        "mp4", "m4p", "m4v", "m4a", "m4b", "mov", "f4v", "3gp", "ogg", "wmv", "webm", "flv", "avi", "mkv",
        "yuv", "amv", "mpg", "mpeg", "m4v", "svi", "3g2", "mxf", "roq", "nsv"
    )

    val audioExtensions = listOf(
        "aa", "aac", "aax", "aiff", "alac", "au", "ape", "awb", "dvf", "flac", "mmf",
        "mp3", "mpc", "nsf", "raw", "sln", "tta", "voc", "vox", "wav", "wma", "wv", "8svx"
    )

    @JvmStatic
    fun setFileIcon(view: ImageView, attachment: AttachmentUI?) {
        // A null attachment or a null fileType returns without touching the view, so any image the
        // view already shows, such as one left in a recycled row, stays.
        attachment?.fileType?.let { fileType ->
            when (fileType) {
                DocumentType.PDF -> {
                    view.setImageResource(R.drawable.ic_pdf)
                }

                DocumentType.DOC -> {
                    view.setImageResource(R.drawable.ic_doc)
                }

                DocumentType.PRESENTATION -> {
                    view.setImageResource(R.drawable.ic_ppt)
                }

                DocumentType.SPREADSHEET -> {
                    view.setImageResource(R.drawable.ic_xls)
                }

                DocumentType.IMAGE -> {
                    val projectPicture = attachment.url
                    // Crops to fill first and then rounds the corners by 4dp converted to pixels,
                    // so the rounding follows the cropped bounds; ic_image shows until the load
                    // finishes.
                    Glide.with(view.context)
                        .load(
                            projectPicture,
                        )
                        .transform(

                            CropTransform(),
                            CornerRadiusTransform(AppUtils.dpToPx(4))
                        )
                        .placeholder(
                            R.drawable.ic_image
                        )
                        .into(view)
                }
                DocumentType.LINK -> {
                    val googleDrive = attachment.url
                    // The Google Drive check on the URL, passed through d_2.R, chooses between the
                    // two link icons.
                    if (d_2.R(AppUtils.isGoogleDriveUrl(googleDrive))) {
                        view.setImageResource(R.drawable.ic_google_drive_color)
                    } else {
                        view.setImageResource(R.drawable.ic_link_attachments)
                    }
                }

                else -> {
                    view.setImageResource(R.drawable.ic_generic_file)
                }
            }
        }
    }
}
