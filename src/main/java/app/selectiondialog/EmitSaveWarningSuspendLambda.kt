/*
 * Replaces countFlow's value with the save-with-nothing title and message ids, which
 * loadSelection's collector then passes to showAcceptDialog.
 */
package app.selectiondialog

import app.core.Resource
import com.branelor.sanardo.R

internal suspend fun emitSaveWarning(viewModel: SelectionDialogViewModel) =
    viewModel
        .countFlow
        .emit(
            Resource(
                Pair(
                    R.string.save_with_nothing,
                    R.string.you_wont_receive_notifications
                )
            )
        )
