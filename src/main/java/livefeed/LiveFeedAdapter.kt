/*
 * Shows a paged list of live feed posts. PagedListAdapter loads pages as the list scrolls, and
 * each row is a LiveFeedViewHolder. DIFF_CALLBACK pairs old and new posts across updates.
 */
package livefeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.app.live_feed.ui.LiveFeedViewModel
import com.branelor.sanardo.R
import feed.LiveFeedItem
import livefeedui.LiveFeedViewHolder

/** The live feed screen's paged rows, one live_feed_list_item per post; a post is the same row while its id is. */
class LiveFeedAdapter(val viewModel: LiveFeedViewModel) : PagedListAdapter<Any, LiveFeedViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedViewHolder =
        LiveFeedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false))

    override fun onBindViewHolder(holder: LiveFeedViewHolder, position: Int) {
        (getItem(position) as LiveFeedItem?)?.let { holder.bind(it) { _, _ -> } }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Both items are cast to LiveFeedItem, so every item in the paged list must be one.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as LiveFeedItem).id == (newItem as LiveFeedItem).id

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
