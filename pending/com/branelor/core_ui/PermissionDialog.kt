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
import com.branelor.core_ui.customviews.PermissionEmbedded
import com.branelor.sanardo.R

/**
 * Settings are plain properties set before show and are not kept across recreation.
 */
class PermissionDialog : DialogFragment() {

    companion object

    var titleText = ""
    var acceptButtonText = ""
    var denyButtonText = ""
    var largeDrawable: Drawable? = null
    var onAcceptClickListener: () -> Unit = {}
    var onCancelClickListener: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = requireDialog().window
        // Must be requested before content is added, which is why it happens at the start of
        // onCreateView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Inflated without a parent; the dialog window hosts the view.
        val view = inflater.inflate(R.layout.permission_dialog, null, false)

        val permissionDialogView: PermissionEmbedded = view.findViewById(R.id.notification_permission)
        permissionDialogView.apply {
            // false selects the large layout variant of the embedded view.
            setSmallDialog(false)
            setAcceptButton(acceptButtonText)
            setDenyButton(denyButtonText)
            setTitleText(titleText)
            subtitleText
            setLargeDrawable(largeDrawable)
            setOnAcceptClickListener { onAcceptClickListener() }
            setOnCancelClickListener { onCancelClickListener() }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the window background lets the embedded view's own shape show without a default
        // frame.
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
