/*
 * Sets enabledFlow to the given value; emitting to a MutableStateFlow never suspends.
 */
package app.selectiondialog

internal suspend fun emitEnabledState(viewModel: SelectionDialogViewModel, value: Boolean) =
    viewModel.enabledFlow.emit(value)
