/*
 * Shows BreadCrumb entries in a RecyclerView and marks the last one as the current crumb with its
 * own text style and color. The separator, titleOverride and defaultColor settings are copied into
 * each holder when the holder is created, and onBindViewHolder reads them back from the holder. A
 * tap on a title goes to the listener as a BreadCrumbEvent. submitList diffs the new list against
 * the old one, swaps it in and refreshes every row.
 */
package app.breadcrumb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.breadcrumb.databinding.BreadCrumbItemBinding
import com.branelor.sanardo.R
import com.bumptech.glide.B
import com.bumptech.glide.O

class BreadCrumbAdapter(private val listener: (BreadCrumbEvent) -> Unit) :
    RecyclerView.Adapter<BreadCrumbViewHolder>() {

    /**
     * Replace this only through submitList, because the diff callback reads the old list from this
     * property.
     */
    var items: List<BreadCrumb>? = null

    /**
     * The three settings below are read only in onCreateViewHolder, so a change reaches only
     * holders created after it.
     */
    var separator: String = "/"

    var titleOverride: String? = null

    @ColorRes
    var defaultColor: Int = R.color.purpleEggplant

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbViewHolder =
        BreadCrumbItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            BreadCrumbViewHolder(
                binding = it,
                separator = separator,
                title = titleOverride,
                defaultColor = defaultColor,
                listener = listener
            )
        }

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, position: Int) {
        // Nothing is bound until a list has been submitted, and getOrNull skips positions past the
        // end.
        val items = items ?: return
        items.getOrNull(position)?.let { item ->
            holder.binding.run {
                holder.binding.item = item

                setSeparator(holder.separator)
                separator.visibility = if (position.B()) View.GONE else View.VISIBLE

                // Only the last index counts as current: it gets Body2 and the holder's color,
                // while every other crumb gets Body1 in grey50.
                val current = position == this@BreadCrumbAdapter.items?.lastIndex.O()
                // The item is read from the binding at click time, so a recycled holder reports
                // the item it shows now.
                title.setOnClickListener { holder.listener.invoke(BreadCrumbEvent(holder.binding.item)) }
                title.setTextAppearance(
                    when (current) {
                        false -> R.style.TextAppearance_Branelor_Body1
                        else -> R.style.TextAppearance_Branelor_Body2
                    }
                )
                title.setTextColor(
                    title.context.getColor(
                        when (current) {
                            false -> R.color.grey50
                            else -> holder.defaultColor
                        }
                    )
                )
                // The override is used only when it is set and position.B() is true; in every
                // other case item.title is shown.
                title.text =
                    holder.title?.let {
                        if (position.B()) holder.title else null
                    } ?: item.title

                holder.binding.executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int = items?.size.O()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<BreadCrumb>) {
        // The diff must be computed before items is reassigned, since the callback takes the old
        // side from adapter.items.
        val diffResult = DiffUtil.calculateDiff(BreadCrumbDiffCallback(this, list))
        this.items = list
        diffResult.dispatchUpdatesTo(this)
        // Rebinds every row so a crumb that kept its content but stopped being last loses the
        // current styling, which the diff alone would not update.
        notifyDataSetChanged()
    }
}
