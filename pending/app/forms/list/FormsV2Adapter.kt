package app.forms.list

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.collect.state.BaseAttachmentAdapter
import com.branelor.media.forms_v2.ui.FormsV2ListViewModel
import forms2.FormsItemBinding

class FormsV2Adapter(private val viewModel: FormsV2ListViewModel) :
    BaseAttachmentAdapter(DIFF_CALLBACK, 0) {
    /**
     * Null items are skipped, leaving the row's previous binding in place.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            val binding = (holder as FormsV2ViewHolder).binding
            binding.itemModel = item
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val binding = FormsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // The view model is set once per inflated row; binding only swaps the item model.
            viewModel = this@FormsV2Adapter.viewModel
        }
        return FormsV2ViewHolder(binding)
    }

    companion object {
        /**
         * One callback instance is shared by every adapter of this class.
         */
        private val DIFF_CALLBACK = ClassMenuDiffCallback(28)
    }
}
