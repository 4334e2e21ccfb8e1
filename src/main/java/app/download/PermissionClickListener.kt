/*
 * Forwards a click to one of the PermissionEmbedded view's two callbacks: kinds 0 and 2 invoke
 * cancelClickListener, while kind 1 and every other kind invoke acceptClickListener.
 */
package app.download

import android.view.View
import com.branelor.core_ui.customviews.PermissionEmbedded

/**
 * The clicked view is ignored, so only kind decides which callback runs.
 */
internal class PermissionClickListener(private val permissionView: PermissionEmbedded, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                permissionView.cancelClickListener.invoke()
            }

            1 -> {
                permissionView.acceptClickListener.invoke()
            }

            2 -> {
                permissionView.cancelClickListener.invoke()
            }

            else -> {
                permissionView.acceptClickListener.invoke()
            }
        }
    }
}
