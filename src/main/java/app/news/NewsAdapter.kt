/*
 * Paged adapter that inflates a news_list_item data binding for each row and binds each NewsUI
 * with a click callback. Rows with equal id count as the same item, and they are redrawn only when
 * the whole NewsUI differs.
 */
package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import app.tallera.handlers.ClassMenuDiffCallback
import app.news2.NewsItemBinding
import app.forms2.IndexedCallback

/**
 * Paged news list. Tapping a row opens that article's details (IndexedCallback 2).
 */
class NewsAdapter(val newsViewModel: NewsViewModel) :
    PagedListAdapter<NewsUI, NewsViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: NewsItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.news_list_item, parent,
            false
        )
        // attachToRoot is false, so the RecyclerView attaches the row view itself.
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // getItem can return null for a PagedList placeholder, and the holder receives that null.
        // A new IndexedCallback is built on each tap.
        holder.bind(getItem(position), { item -> IndexedCallback(2, this).invoke(item) })
    }

    companion object {
        /**
         * Held in the companion, so all adapter instances share one diff callback.
         */
        val diffCallback = ClassMenuDiffCallback<NewsUI>(
            areItemsTheSame = { oldItem, newItem ->
                oldItem.id == newItem.id
            },
            areContentsTheSame = { oldItem, newItem ->
                oldItem == newItem
            }
        )
    }
}
