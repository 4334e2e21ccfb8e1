package com.branelor.selectionbottomdialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.home.sections.IdentifiedName as IdName
import com.bumptech.glide.d_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.CancelSelectionBinding
import app.ui.binding.ListSearchBinding
import app.ui.listeners.DialogShowListener
import app.forms2.IndexedCallback
import app.ui.showSnackbar
import app.ui.showSnackbarRes
import kotlinx.coroutines.launch
import app.selectiondialog.FunctionObserver
import app.selectiondialog.SelectionDialogViewModel
import app.selectiondialog.SelectionListAdapter
import app.selectiondialog.loadSelection

typealias ItemsHolder = (() -> Unit)
typealias ItemClickListener<T> = ((List<T>?, T?) -> Unit)

class SelectionBottomSheetDialog<T : IdName> : BottomSheetDialogFragment() {

    // Clears the saving flag and restores the footer button's click state and label; the error, if
    // given, is shown as a snackbar on the dialog root.
    fun updateConfirmButton(text: String, @StringRes error: Int? = null) {
        viewModel.multiSelect = false
        // Does nothing when no footer binding is set, including the snackbar.
        footerBinding?.let { footer ->
            footer.cancelButton.apply {
                isClickable = true
                isEnabled = true
                icon = null
                this.text = text

                error?.let {
                    binding.root.showSnackbarRes(d_2.O(it), true)
                }
            }
        }
    }

    val viewModel by viewModels<SelectionDialogViewModel>()

    lateinit var binding: ListSearchBinding
    internal lateinit var adapter: SelectionListAdapter
    var footerBinding: CancelSelectionBinding? = null
    private var minOneSelectedState: ((Boolean) -> Unit)? = null
    private var itemsHolder: ItemsHolder? = null
    var itemClickListener: ItemClickListener<T> = { _, _, -> }
    lateinit var initSelectedItems: Array<IdName>
    private var savingState: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.enabled.value = requireArguments().getBoolean(SINGLE_SELECTION_ARG)
        // The cast assumes the arguments came from createSingleSelection or createMultiSelection;
        // any other Bundle fails here.
        initSelectedItems = requireArguments().getSerializable(SELECTION_ARG) as Array<IdName>
        viewModel.items.value = initSelectedItems.toMutableList()
        viewModel.hasSelection.value = requireArguments().getBoolean(MIN_ONE_SELECTED_ARG)
        viewModel.enabledFlow.value = requireArguments().getBoolean(IS_SAVING_ACTIVE_ARG)
        adapter = SelectionListAdapter(viewModel)
        // Shows the full item list at once; the observer in onViewCreated later replaces it with
        // the view model's list.
        val items = requireArguments().getSerializable(ITEMS_ARG) as Array<IdName>
        adapter.submitList(items.toList())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListSearchBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.searchText = requireArguments().getString(TITLE_ARG)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        viewModel.selectionList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // A confirmed choice goes to the choice callbacks (IndexedCallback 11).
        viewModel.selectedItems.observe(viewLifecycleOwner, FunctionObserver(IndexedCallback(11, this)::invoke))
        // Runs in the fragment's lifecycle scope, not the view's, so loading continues if only the
        // view is destroyed.
        lifecycleScope.launch {
            loadSelection(this@SelectionBottomSheetDialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as com.google.android.material.bottomsheet.BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog
            // Caps the sheet at 80% of the full screen height, e.g. 2000 px tall gives a 1600 px
            // limit. Resources.getSystem() measures the whole display, not the window.
            bottomSheetDialog.behavior.maxHeight =
                (Resources.getSystem().displayMetrics.heightPixels * 0.8).toInt()
            bottomSheetDialog.behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            // The done bar and the header's back and search controls.
            DialogShowListener(dialog, this, 3).onShow(it)

            bottomSheetDialog.behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                /**
                 * Called when the bottom sheet changes its state.
                 *
                 * @param bottomSheet The bottom sheet view.
                 * @param newState The new state. This will be one of [BottomSheetBehavior.STATE_DRAGGING],
                 * [BottomSheetBehavior.STATE_SETTLING], [BottomSheetBehavior.STATE_EXPANDED],
                 * [BottomSheetBehavior.STATE_COLLAPSED], [BottomSheetBehavior.STATE_HIDDEN], or
                 * [BottomSheetBehavior.STATE_HALF_EXPANDED].
                 */
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Hiding the sheet by drag dismisses the dialog and reports (null, null),
                        // so listeners must treat nulls as cancellation.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            bottomSheetDialog.dismiss()
                            itemClickListener(null, null)
                        }
                        else -> {}
                    }
                }

                /**
                 * Called when the bottom sheet is being dragged.
                 *
                 * @param bottomSheet The bottom sheet view.
                 * @param slideOffset The new offset of this bottom sheet within [-1,1] range. Offset
                 * increases as this bottom sheet is moving upward. From 0 to 1 the sheet is between collapsed and
                 * expanded states and from -1 to 0 it is between hidden and collapsed states.
                 */
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // This can fire more than once while the state is hidden, so the listener may
                    // receive (null, null) several times, in addition to the call from
                    // onStateChanged.
                    if (bottomSheetDialog.behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                        itemClickListener(null, null)
                    }
                }
            })
        }
        return dialog
    }

    companion object {
        private const val SELECTION_ARG = "selected_items"
        private const val SINGLE_SELECTION_ARG = "single_selection"
        private const val MIN_ONE_SELECTED_ARG = "min_one_selected"
        private const val IS_SAVING_ACTIVE_ARG = "is_saving_active"
        private const val TITLE_ARG = "title"
        private const val ITEMS_ARG = "items"

        /**
         * The factory ignores T and always returns an IdName dialog; the arrays travel through the
         * Bundle as Serializable.
         */
        fun createSingleSelection(
            title: String,
            items: Array<IdName>,
            selectedItem: Array<IdName>,
            minOneSelected: Boolean = false,
            isSavingActive: Boolean = true,
        ) = SelectionBottomSheetDialog<IdName>().apply {
            arguments = Bundle().apply {
                putSerializable(SELECTION_ARG, selectedItem)
                putBoolean(SINGLE_SELECTION_ARG, true)
                putBoolean(MIN_ONE_SELECTED_ARG, minOneSelected)
                putBoolean(IS_SAVING_ACTIVE_ARG, isSavingActive)
                putString(TITLE_ARG, title)
                putSerializable(ITEMS_ARG, items)
            }
        }

        /**
         * Same as createSingleSelection except single selection is turned off.
         */
        fun createMultiSelection(
            title: String,
            items: Array<IdName>,
            selectedItem: Array<IdName>,
            minOneSelected: Boolean = false,
            isSavingActive: Boolean = true,
        ) = SelectionBottomSheetDialog<IdName>().apply {
            arguments = Bundle().apply {
                putSerializable(SELECTION_ARG, selectedItem)
                putBoolean(SINGLE_SELECTION_ARG, false)
                putBoolean(MIN_ONE_SELECTED_ARG, minOneSelected)
                putBoolean(IS_SAVING_ACTIVE_ARG, isSavingActive)
                putString(TITLE_ARG, title)
                putSerializable(ITEMS_ARG, items)
            }
        }

        /**
         * Shows a single-selection dialog (or a multi-selection one) over the items with the given
         * ones selected: a confirmed single choice goes to callback, a multiple choice to
         * multipleCallback.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out IdName>,
            selectedItems: Array<out IdName>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = true,
            isSavingActive: Boolean = true,
            callback: ((IdName?) -> Unit)? = null,
            multipleCallback: ((List<IdName>) -> Unit)? = null,
        ): SelectionBottomSheetDialog<IdName> {
            val all = arrayOf<IdName>(*items)
            val selected = arrayOf<IdName>(*selectedItems)
            val dialog = if (singleSelection) createSingleSelection(title, all, selected, minOneSelected, isSavingActive)
                else createMultiSelection(title, all, selected, minOneSelected, isSavingActive)
            dialog.onSingleSelection = { callback?.invoke(it) }
            dialog.onMultiSelection = { multipleCallback?.invoke(it) }
            dialog.show(fragmentManager, SelectionBottomSheetDialog::class.java.simpleName)
            return dialog
        }

        /**
         * Shows a single-selection dialog with the item of selectedId selected: a chosen item goes
         * to onSelected, a selection cleared (no item, an empty list) to onClearSelection; hiding
         * the sheet (no list) calls neither.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<out IdName>,
            selectedId: Long,
            onSelected: (IdName) -> Unit,
            onClearSelection: () -> Unit,
        ): SelectionBottomSheetDialog<IdName> {
            // Nothing reports a result back to the sheet, so a confirmed choice closes it at once.
            val dialog = createSingleSelection(title, arrayOf<IdName>(*items), items.filter { it.id == selectedId }.toTypedArray<IdName>(), isSavingActive = false)
            dialog.itemClickListener = { list, item ->
                if (item != null) onSelected(item) else if (list != null) onClearSelection()
            }
            // The done bar's choice: the item chosen, or none.
            dialog.onSingleSelection = onSelected
            dialog.onEmptyStateConfirm = onClearSelection
            dialog.show(fragmentManager, SelectionBottomSheetDialog::class.java.simpleName)
            return dialog
        }
    }

    // The choice callbacks the selection observer (IndexedCallback.onSelectionChanged) calls: the
    // first chosen item, the whole choice, the initial and the new choice, and an empty choice.
    var onSingleSelection: (T) -> Unit = {}
    var onMultiSelection: (List<T>) -> Unit = {}
    var onSelectionChange: (List<T>, List<T>) -> Unit = { _, _ -> }
    var onEmptyStateConfirm: (() -> Unit)? = null

    /** The done bar (footerBinding) under the name the show listener and the observer use; set on show. */
    var doneBinding: CancelSelectionBinding
        get() = footerBinding!!
        set(value) {
            footerBinding = value
        }

    /** Keeps the list clear of the done bar once it is laid out (b_2 case 19). */
    fun updateDoneButton() = androidx.activity.b_2(19, this).run()

    /** What the header's back button runs (DialogShowListener); none unless the caller sets one. */
    var additionalAction: () -> Unit = {}

    private var headerStates: Pair<View?, View?>? = null

    /** The search opened: the header's first state (state_one) hides and its second (state_two) shows. */
    fun changeHeaderState(stateOne: View?, stateTwo: View?) {
        headerStates = stateOne to stateTwo
        stateOne?.visibility = View.GONE
        stateTwo?.visibility = View.VISIBLE
    }

    /** The search closed: the header goes back to its first state. */
    fun changeHeaderStateClose() {
        headerStates?.first?.visibility = View.VISIBLE
        headerStates?.second?.visibility = View.GONE
    }

    /** Every item the dialog was opened with (the search filters these). */
    val list: List<IdName>
        get() = (requireArguments().getSerializable(ITEMS_ARG) as Array<IdName>).toList()

    /** The save warning accepted: the choice, even an empty one, is taken (as the done button does). */
    fun accept() = viewModel.updateSelectedItems(viewModel.items.value.orEmpty())
}
