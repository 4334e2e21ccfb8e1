/*
 * Dialog fragment that wraps a PermissionEmbedded view in its full-size form. It hands that view
 * the title, subtitle, drawable and button texts stored on the fragment. showPermissionDialog
 * builds an instance, sets those fields and shows it under a fixed tag, so callers only supply the
 * content and the accept callback. Accept and cancel taps on the embedded view go to
 * PermissionDialogAction objects built with this fragment.
 */
package com.branelor.core_ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.PermissionDialogAction
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.sanardo.R

class PermissionDialog : DialogFragment() {

    companion object {
        fun showPermissionDialog(
            fragmentManager: FragmentManager,
            title: String,
            subtitle: String,
            drawable: Drawable?,
            acceptText: String,
            denyText: String,
            onAccept: () -> Unit
        ) {
            PermissionDialog().apply {
                titleText = title
                subtitleText = subtitle
                largeDrawable = drawable
                acceptButtonText = acceptText
                denyButtonText = denyText
                onAcceptClickListener = onAccept
            }.show(fragmentManager, "PermissionDialog")
        }
    }

    var titleText = ""
    var subtitleText = ""
    var acceptButtonText = ""
    var denyButtonText = ""
    var largeDrawable: Drawable? = null
    var onAcceptClickListener: () -> Unit = {}
    var onCancelClickListener: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = requireDialog().window
        // requireDialog works here because DialogFragment creates its dialog before onCreateView.
        // Removing the title feature has to happen before content is set on the dialog.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.permission_dialog, null, false)

        val permissionDialogView: PermissionEmbedded = view.findViewById(R.id.notification_permission)
        permissionDialogView.apply {
            smallDialog = false
            acceptButton = acceptButtonText
            denyButton = denyButtonText
            // The names are qualified with this@PermissionDialog because, inside apply, the bare
            // names would resolve to the embedded view's own properties with the same names.
            titleText = this@PermissionDialog.titleText
            subtitleText = this@PermissionDialog.subtitleText
            largeDrawable = this@PermissionDialog.largeDrawable
            setOnAcceptClickListener(PermissionDialogAction(this@PermissionDialog, 0))
            setOnCancelClickListener(PermissionDialogAction(this@PermissionDialog, 1))
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
