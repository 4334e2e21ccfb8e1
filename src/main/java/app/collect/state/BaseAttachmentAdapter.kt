package app.collect.state

import android.view.ViewGroup
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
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
    private val diffCallback: DiffUtil.ItemCallback<in T>,
    @Suppress("UNUSED_PARAMETER") variant: Int = 0,
) : ListAdapter<T, VH>(@Suppress("UNCHECKED_CAST") (diffCallback as DiffUtil.ItemCallback<T>)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)

    open fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH =
        throw IllegalStateException("${javaClass.simpleName} creates no holders")

    /** Set once a paged list is given: its rows are then shown, and reaching a row loads the pages around it. */
    private var pagedDiffer: AsyncPagedListDiffer<Any>? = null

    /** A paged list (the events, notifications and combined feed view models give these) in place of a plain one; [commitCallback] runs once it is shown. */
    @Suppress("UNCHECKED_CAST")
    fun submitList(pagedList: PagedList<*>?, commitCallback: Runnable? = null) {
        val differ = pagedDiffer ?: AsyncPagedListDiffer(this, diffCallback as DiffUtil.ItemCallback<Any>).also { pagedDiffer = it }
        differ.submitList(pagedList as PagedList<Any>?, commitCallback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItem(position: Int): T {
        val differ = pagedDiffer ?: return super.getItem(position)
        return differ.getItem(position) as T
    }

    override fun getItemCount(): Int = pagedDiffer?.itemCount ?: super.getItemCount()

    /** The rows shown: the paged list once one is given (the events screen's callbacks read it). */
    @Suppress("UNCHECKED_CAST")
    override fun getCurrentList(): List<T> = pagedDiffer?.currentList as List<T>? ?: super.getCurrentList()

    /** A paged list of the rows' own type (also a plain list, so it would match both): taken as the paged list it is. */
    @JvmName("submitPagedList")
    fun submitList(pagedList: PagedList<T & Any>?) = submitList(pagedList as PagedList<*>?)
}
