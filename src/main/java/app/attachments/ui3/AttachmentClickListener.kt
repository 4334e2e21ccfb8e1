/*
 * Opens the attachment screen when a row is tapped, passing the adapter's whole current list and
 * the tapped position, with the nav controller found from the row view.
 */
package app.attachments.ui3

import android.view.View

import app.support.AppHelper

import androidx.navigation.Navigation

class AttachmentClickListener(
    val holder: AttachmentViewHolder,
    val adapter: AttachmentAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppHelper.navigateToAttachments(
            Navigation.findNavController(holder.binding.root),
            adapter.attachments,
            position
        )
    }
}
