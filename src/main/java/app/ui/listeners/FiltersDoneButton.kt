package app.ui.listeners

import app.binding2.ButtonBinding
import app.executor2.DispatchRunnable
import com.branelor.app.filters.FiltersBottomSheetDialog

/** Keeps the filter chips clear of the done bar once it is laid out (DispatchRunnable type 15). */
fun FiltersBottomSheetDialog.updateDoneButton(binding: ButtonBinding) = DispatchRunnable(15, this, binding).run()
