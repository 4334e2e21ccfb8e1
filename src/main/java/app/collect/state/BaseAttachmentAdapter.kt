package app.collect.state

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The list adapters' common base: a [ListAdapter] over one diff callback. The callback may compare
 * a wider type than the rows (the shared ClassMenuDiffCallback compares Any). Subclasses create
 * their holders either with the usual ViewGroup parent or with the RecyclerView itself, which is
 * the parent a RecyclerView always passes. The second argument some callers give (0 or 1) selects
 * nothing that any caller shows.
 */
abstract class BaseAttachmentAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<in T>,
    @Suppress("UNUSED_PARAMETER") variant: Int = 0,
) : ListAdapter<T, VH>(@Suppress("UNCHECKED_CAST") (diffCallback as DiffUtil.ItemCallback<T>)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)

    open fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH =
        throw IllegalStateException("${javaClass.simpleName} creates no holders")
}
