/*
 * Feeds IdentifiedName items into a list with two row layouts: header rows, chosen when an item's
 * id is 0, and selectable rows. Selectable rows use a checkbox binding or a checked-item binding
 * depending on the view model's enabled value, and both bindings get the view model. Binding
 * dispatches on the holder's class.
 */
package app.selectiondialog

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.home.sections.IdentifiedName
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.CheckBoxItemBinding
import app.ui.binding.CheckedItemBinding
import app.ui.binding.TextItemBinding
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import notifications.NotificationDiffCallback

internal class SelectionListAdapter(private val viewModel: SelectionDialogViewModel) :
    BaseLifecycleAdapter<IdentifiedName, LifecycleViewHolder>(DIFF_CALLBACK) {

    /**
     * The layout id doubles as the view type, so createHolder switches on the same ids; for
     * example, an item with id 0 becomes a header row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).id) {
        0L -> R.layout.selection_dialog_list_header
        else -> R.layout.selection_dialog_list_item
    }

    /**
     * Each holder class is tried in turn with safe casts; a holder of any other class gets nothing
     * bound.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        (holder as? ListItemViewHolder)
            ?.run {
                val item = getItem(position)

                (binding as CheckedItemBinding).setItem(item)
            }
            ?: (holder as? RadioItemViewHolder)
                ?.run {
                    val item = getItem(position)
                    bind(item)
                }
            ?: (holder as? HeaderViewHolder)
                ?.run {
                    val item = getItem(position)
                    this.bind(item)
                }
    }

    /**
     * A view type other than the two layouts throws IllegalStateException.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder =
        when (viewType) {
            R.layout.selection_dialog_list_item -> {
                // The kind is fixed when the holder is made. Both kinds share one view type, so
                // recycled holders keep their kind if enabled changes later.
                when (d_2.R(viewModel.enabled.value)) {
                    true -> {
                        val binding =
                            CheckBoxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        binding.viewModel = viewModel
                        RadioItemViewHolder(binding)
                    }
                    else -> {
                        val binding =
                            CheckedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        binding.viewModel = viewModel
                        ListItemViewHolder(binding)
                    }
                }
            }
            R.layout.selection_dialog_list_header -> {
                HeaderViewHolder(TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> throw IllegalStateException()
        }

    companion object {

        /**
         * One diff callback instance is shared by every adapter of this class.
         */
        private val DIFF_CALLBACK = NotificationDiffCallback(1)
    }
}
