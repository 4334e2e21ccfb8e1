package com.branelor.core_ui.customviews.breadcrumb

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.b_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.flows.ClickHandler
import app.breadcrumb.BreadCrumb
import app.breadcrumb.BreadCrumbAdapter
import app.breadcrumb.BreadCrumbEvent
import app.breadcrumb.BreadCrumbListener

/**
 * The documents screen's folder path: one horizontal row of crumbs. A tapped crumb goes to the
 * merged click handler (ClickHandler kind 18), which reads this view's listener and list.
 */
class BreadCrumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var crumbListener: BreadCrumbListener? = null

    val listener: BreadCrumbListener?
        get() = crumbListener

    val recyclerView: RecyclerView? = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = BreadCrumbAdapter(CrumbClick(this@BreadCrumbView))
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(listener: BreadCrumbListener?) {
        crumbListener = listener
    }

    /** Shows the path, then scrolls to its last crumb once the list is laid out (b_2 case 17). */
    fun setBreadCrumbList(list: MutableList<BreadCrumb>) {
        val recyclerView = recyclerView ?: return
        (recyclerView.adapter as BreadCrumbAdapter).submitList(list)
        recyclerView.post(b_2(17, recyclerView))
    }

    /** The adapter's crumb listener: hands the tapped crumb's holder to ClickHandler kind 18. */
    class CrumbClick(val view: BreadCrumbView) : (BreadCrumbEvent) -> Unit {
        override fun invoke(event: BreadCrumbEvent) {
            val recyclerView = view.recyclerView ?: return
            val position = (recyclerView.adapter as BreadCrumbAdapter).items?.indexOf(event.item) ?: -1
            val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
            ClickHandler(18, holder).onClick(holder.itemView)
        }
    }

    companion object {
        @JvmStatic
        fun scrollToEnd(recyclerView: RecyclerView) {
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count > 0) recyclerView.scrollToPosition(count - 1)
        }
    }
}
