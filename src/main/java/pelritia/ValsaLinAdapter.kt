/*
 * Shows a mixed list of live-feed items and news items in a RecyclerView, using the layout
 * resource id as the view type. getItemViewType picks the layout for an item, and
 * onCreateViewHolder inflates that layout into the matching holder. onBindViewHolder then checks
 * the holder's class and casts the item back to the type that holder expects.
 */
package pelritia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.home.combined.ui.ValsaLinViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import app.tallera.handlers.ClassMenuDiffCallback
import app.collect.state.BaseAttachmentAdapter
import feed.LiveFeedItem
import livefeedui.LiveFeedViewHolder
import app.news2.NewsItemBinding
import app.news.NewsViewHolder

class ValsaLinAdapter(val viewModel: ValsaLinViewModel) :
    BaseAttachmentAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK, 0) {

    /**
     * Anything other than a LiveFeedItem, including a null item, maps to the news layout, so every
     * non-live item is later cast to NewsUI.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LiveFeedItem -> R.layout.live_feed_list_item
            else -> R.layout.news_list_item
        }
    }

    /**
     * Dispatch is by holder class, and a null item is skipped by the let; each cast relies on
     * getItemViewType having chosen this holder for this item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveFeedViewHolder -> getItem(position)?.let { item ->
                holder.bind(item as LiveFeedItem) { obj, id ->
                }
            }

            is NewsViewHolder -> getItem(position)?.let {
                holder.bind(it as NewsUI) { obj ->
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id, so it is inflated directly; live-feed rows use a
        // plain view, while news rows go through data binding.
        return if (viewType == R.layout.live_feed_list_item) {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            LiveFeedViewHolder(view)
        } else {
            val binding: NewsItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            )
            NewsViewHolder(binding)
        }
    }



    companion object {
        /**
         * One callback instance is shared by every adapter and passed to the base class for list
         * diffing.
         */
        val DIFF_CALLBACK = ClassMenuDiffCallback(2)
    }
}
