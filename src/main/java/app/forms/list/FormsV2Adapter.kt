/*
 * Paging adapter for the forms list. Each row inflates the forms_v2_list_item layout through data
 * binding and is given the shared view model once, when it is created. On bind, the row receives
 * the item at its position as a ContactUI.
 */
package app.forms.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.collect.state.BaseAttachmentAdapter
import com.branelor.media.forms_v2.ui.FormsV2ListViewModel
import forms2.FormsItemBinding
import forms.ContactUI
import com.branelor.sanardo.R
import androidx.paging.PagedListAdapter

class FormsV2Adapter(private val viewModel: FormsV2ListViewModel) :
    PagedListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet, and then the row keeps
        // whatever was bound to it before.
        getItem(position)?.let { item ->
            val binding = (holder as FormsV2ViewHolder).binding
            binding.itemModel = item as ContactUI
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<FormsItemBinding>(
            LayoutInflater.from(parent.context), R.layout.forms_v2_list_item,
            parent,
            false
        ).apply {
            viewModel = this@FormsV2Adapter.viewModel
        }
        return FormsV2ViewHolder(binding)
    }

    companion object {
        /**
         * One diff callback, shared by every adapter instance, is passed to the PagedListAdapter
         * constructor.
         */
        private val DIFF_CALLBACK = ClassMenuDiffCallback(28)
    }
}
