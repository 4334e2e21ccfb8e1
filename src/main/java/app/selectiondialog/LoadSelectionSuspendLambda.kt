/*
 * Never returns normally: it collects countStateFlow until cancelled and shows the accept sheet
 * for each value.
 */
package app.selectiondialog

import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

internal suspend fun loadSelection(dialog: SelectionBottomSheetDialog<*>): Nothing =
    dialog.viewModel.countStateFlow.collect { showAcceptDialog(dialog, it) }
