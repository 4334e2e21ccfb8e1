/*
 * A single callable serves several NewsFragment observers, picked by kind. Kind 0 loads a NEWS
 * feed title's items into the view model and clears the selection. Kind 1 submits a paged list to
 * the adapter. Kind 2 handles load state: it toggles the list and empty views and scrolls to the
 * selected article. Kind 3 applies a sport filter, reloads the data source and restyles the filter
 * menu item. Any other kind selects the article whose id is the response.
 */
package app.news

import android.view.View
import androidx.paging.PagedList
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import app.core.LoadingResource
import app.core.Resource2
import app.executor2.DispatchRunnable
import app.ui.AppUtils
import dining.DiningTitle
import feed.FeedItemType
import app.feed.SportItem

public class NewsFragmentCallback(
    private val fragment: NewsFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    public override operator fun invoke(response: Any?) {
        when (kind) {
            0 -> {
                val title = response as DiningTitle

                // Titles of any other type are ignored.
                if (title.type == FeedItemType.NEWS) {
                    fragment.newsViewModel.setNewsList(title.items)
                    fragment.newsViewModel.selectNews(null)
                }
            }
            1 -> {
                val items = response as PagedList<NewsUI>
                fragment.newsAdapter.submitList(items)
            }
            2 -> {
                val stateResource = response as Resource2<*>
                // Loading states are skipped, so views change only on settled states.
                if (stateResource is LoadingResource) return

                val binding = fragment.binding
                val adapter = fragment.newsAdapter
                val itemList = adapter.currentList

                if (!itemList.isNullOrEmpty()) {
                    binding.recyclerView.setVisibility(View.VISIBLE)

                    val diningTitle = fragment.newsViewModel.organizationPagedList.value
                    val diningTitleId = diningTitle?.selectedId

                    // Finds the row whose id equals selectedId. For example, selectedId 7 at
                    // position 3 scrolls to 3 and posts DispatchRunnable 19 with index 3.
                    val index = adapter.currentList?.indexOfFirst { it.id == diningTitleId }

                    if (index != null && index >= 0) {
                        binding.recyclerView.scrollToPosition(index)
                        binding.recyclerView.post(DispatchRunnable(19, fragment, index))
                    } else {
                        // With no match, the list returns to the top and the app bar expands.
                        binding.recyclerView.scrollToPosition(0)
                        binding.appBarLayout.setExpanded(true)
                    }
                } else {
                    binding.recyclerView.setVisibility(View.GONE)
                }

                // The empty view is visible exactly when the list above was hidden.
                val empty = adapter.currentList
                binding.emptyView.setVisibility(
                    if (empty.isNullOrEmpty()) View.VISIBLE else View.GONE
                )
            }
            3 -> {
                val sport = response as SportItem?
                val binding = fragment.binding
                val viewModel = fragment.newsViewModel
                val id = sport?.id
                val dataSourceFactory = viewModel.newsDataSourceFactory

                // filterId is assigned only when it changed, but invalidate always runs, so
                // choosing the same filter still reloads.
                if (id != dataSourceFactory.filterId) dataSourceFactory.filterId = id

                dataSourceFactory.invalidate()

                val menuView =
                    binding.toolbar.getChildAt(0).findViewById<View>(R.id.news_menu_filter)
                if (menuView != null) {
                    menuView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // An active sport gives a fully opaque background (255); no sport leaves it
                    // faint at 25.
                    menuView.background.alpha = sport?.let { 255 } ?: 25
                }

                val filterItem = binding.toolbar.menu.findItem(R.id.news_menu_filter)
                val filterIcon = filterItem.icon
                if (filterIcon != null) {
                    val context = fragment.requireContext()
                    val color = AppUtils.resolveThemeAttr(
                        context,
                        sport?.let { R.attr.colorOnPrimary } ?: R.attr.colorPrimary
                    )
                    filterIcon.setTint(color)
                }
            }
            else -> {
                // Any Number is accepted, so an Int 5 becomes 5L.
                val newsId = (response as Number).toLong()
                fragment.newsViewModel.selectNews(newsId)
            }
        }
    }
}
