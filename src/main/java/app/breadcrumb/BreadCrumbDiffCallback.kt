/*
 * Compares the adapter's current list with a new list for DiffUtil. Entries match by tag, and
 * their contents match by data-class equality. The old side is read live from adapter.items, so
 * this must run before the adapter replaces its list.
 */
package app.breadcrumb

import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.O

class BreadCrumbDiffCallback(
    private val adapter: BreadCrumbAdapter,
    private val newItems: List<BreadCrumb>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.items?.get(oldItemPosition)?.tag == newItems[newItemPosition].tag

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.items?.get(oldItemPosition) == newItems[newItemPosition]

    override fun getOldListSize(): Int =
        adapter.items?.size.O()

    override fun getNewListSize(): Int =
        newItems.size
}
