package com.branelor.app.tallera.ward_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LambdaDispatcher
import app.databinding2.ClassesListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ward.WardListAdapter
import app.ui.model.WardUI as WardWrapper

/**
 * wards and selectedWardId are set before the dialog is shown, since onCreate reads both; a sheet
 * the system makes anew (after a turn of the phone) has neither, nor the callback, and closes.
 */
class WardSelectorBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: ClassesListBinding
    private lateinit var adapter: WardListAdapter
    var wards: List<WardWrapper> = emptyList()
    var selectedWardId: String = ""
    var wardCallback: ((WardWrapper) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // Choosing a ward reports its id to wardCallback, if one is set, then closes the sheet.
        adapter = WardListAdapter(selectedWardId, LambdaDispatcher(10, this))
        adapter.submitList(wards)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ClassesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter comes from onCreate, so a recreated view reuses the same list and selection.
        binding.recyclerView.adapter = adapter
    }

}
