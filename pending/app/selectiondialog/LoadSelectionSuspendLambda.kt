package app.selectiondialog

import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import coroutines.CoroutineUtils

/**
 * Each value from the count state flow may open an accept dialog, including the initial one.
 */
internal suspend fun loadSelection(dialog: SelectionBottomSheetDialog) =
    CoroutineUtils.collectFlow(dialog.viewModel.countStateFlow) { showAcceptDialog(dialog, it) }
