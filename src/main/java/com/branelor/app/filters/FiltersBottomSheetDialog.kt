/*
 * Shows a bottom sheet with one chip per filter passed in the arguments, and sends chip selections
 * to FilterViewModel. onCreateView inflates the chip group binding and attaches the view model.
 * onViewCreated then builds the chips from the FILTERS array, reports check changes to the view
 * model, re-checks the chip for SELECTED_FILTER_ID, and dismisses the sheet on the view model's
 * close and apply events. onCreateDialog sets the sheet's peek height once the dialog is shown.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.home.sections.IdentifiedName as IdName
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding2.ChipGroupBinding
import app.binding2.TextChipBinding
import app.ui.listeners.FilterViewModel

class FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var binding: ChipGroupBinding
    lateinit var onFilterSelected: (Long) -> Unit
    lateinit var onNoFilterSelected: () -> Unit

    val viewModel: FilterViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChipGroupBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle lets LiveData expressions in the layout update only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Callers must put an Array of IdName under FILTERS, or this cast or requireArguments
        // throws.
        val filters = requireArguments().getSerializable(FILTERS) as Array<IdName>

        val inflater = LayoutInflater.from(requireContext())

        // Chips are added in array order, so a chip's child index equals its filter's index in
        // filters; the listener and the restore step depend on this.
        filters.forEach {
            val item = TextChipBinding.inflate(inflater, binding.chipGroup, false).apply { text = it.name }
            (binding.chipGroup as? ViewGroup)?.addView(item.root)
        }
        // An empty id list means every chip was unchecked, reported as -1 with no filter.
        // Otherwise only the first checked id is used, and its filter is found from the position
        // of that chip in the group.
        binding.chipGroup.setOnCheckedStateChangeListener { group, ids ->
            if (ids.isEmpty()) viewModel.onSelect(-1, null)
            else viewModel.onSelect(ids[0], filters[group.indexOfChild(group.findViewById<View>(ids[0]))])
        }
        // restore the chip of the previously selected filter passed in the arguments
        requireArguments().getLong(SELECTED_FILTER_ID)
            .takeIf { id -> d_2.D(id) }
            ?.let { id ->
                binding.chipGroup.run {
                    // If no filter has the id, indexOfFirst gives -1, getChildAt returns null, and
                    // no chip is checked.
                    getChildAt(filters.indexOfFirst { it.id == id })?.let {
                        check(it.id)
                    }
                }
            }

        // Both events close the sheet, and the observers stop when the view is destroyed.
        viewModel.chipCloseListener.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.onApplyClick.observe(viewLifecycleOwner) {
            dismiss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Running on show means the sheet view already exists when setupRatio looks it up.
        dialog.setOnShowListener {
            setupRatio(bottomSheetDialog)
        }
        return dialog
    }

    /**
     * Sets the peek height of the bottom sheet to 55% of the screen height.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet as View)
        // For example, a screen 2000 pixels high gives a peek height of 1100.
        behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.55).toInt()

    }


}

/**
 * Bundle.getLong returns 0 when this key is absent.
 */
const val SELECTED_FILTER_ID = "selected_filter_id"
const val FILTERS = "filters"
