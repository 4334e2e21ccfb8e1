/*
 * Shows feed posts in two row kinds chosen per item. getItemViewType returns a layout id,
 * onCreateViewHolder inflates that same id and picks the matching holder, and onBindViewHolder
 * dispatches on the holder type to give each binding the item and the shared view model. A null
 * list shows no rows.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.HomeEventsItemBinding
import app.databinding3.HomeLiveFeedBinding
import app.school.feed.ValsaLin
import com.branelor.app.home.ui.HomeViewModel
import com.branelor.sanardo.R

/**
 * The home screen's latest combined-feed posts: a live feed post (source "live_feed", its status
 * and image) in home_feed_list_live_feed_item, any other post in home_feed_list_news_item. The
 * layout id is the view type, as in the combined feed's adapter.
 */
class HomeFeedAdapter(
    private val viewModel: HomeViewModel,
    private val items: List<ValsaLin>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero rows, so the !! reads below are reached only when items is
     * non-null.
     */
    override fun getItemCount(): Int = items.orEmpty().size

    override fun getItemViewType(position: Int): Int =
        if (items!![position].source == "live_feed") R.layout.home_feed_list_live_feed_item
        else R.layout.home_feed_list_news_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the live feed layout gets the secondary holder; only the news
        // layout reaches that branch.
        return if (viewType == R.layout.home_feed_list_live_feed_item)
            ValsaLinViewHolder(DataBindingUtil.inflate<HomeEventsItemBinding>(inflater, viewType, parent, false))
        else SecondaryFeedViewHolder(DataBindingUtil.inflate<HomeLiveFeedBinding>(inflater, viewType, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items!![position]
        when (holder) {
            is ValsaLinViewHolder -> {
                holder.binding.viewModel = viewModel
                holder.bindValsaLin(item)
            }
            is SecondaryFeedViewHolder -> {
                holder.binding.setItemState(item)
                holder.binding.setViewModel(viewModel)
            }
        }
    }
}
