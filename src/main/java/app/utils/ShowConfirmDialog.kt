package app.utils

import android.content.Context
import app.ui.showConfirmDialog

/** The accept/decline confirmation dialog (app.ui's showConfirmDialog) under the named arguments its callers use. */
fun ShowConfirmDialog(context: Context, titleId: Int, messageId: Int, action: () -> Unit) =
    context.showConfirmDialog(titleId, messageId, action)
