/*
 * Routes values from the dining screen's observers into its view model, adapter and views, with
 * one branch per kind. The kinds cover dining titles, paged menu lists, load state, the selected
 * sport filter, the disclaimer and query ids. Each branch casts the untyped value to the type it
 * expects, so an instance built with one kind must only receive that kind's value.
 */
package app.layouts

import android.view.View
import androidx.paging.PagedList
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.sanardo.R
import app.core.LoadingResource
import app.core.Resource
import dining.DiningTitle
import feed.FeedItemType
import app.feed.SportItem
import app.dining.DiningDisclaimer
import app.assessment.network.Menu
import app.ui.AppUtils
import kotlin.jvm.internal.Lambda

// Observer callbacks of the dining screen; the kind selects which observed value is handled.
class DiningEventHandler(
    val fragment: DiningFragment,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as DiningTitle
                // Titles of any other type are ignored. For dining titles, the query list is
                // replaced before the selection is reset to none.
                if (data.type == FeedItemType.DINING) {
                    fragment.viewModel._queries.value = data.items
                    fragment.viewModel.selectQueryById(null)
                }
            }
            1 -> {
                val data = value as PagedList<Menu>
                fragment.diningAdapter.submitList(data)
                // The refresh spinner stops on every new list, but scrolling to the top and
                // expanding the app bar happen only when the adapter's list has items.
                fragment.binding.swipeRefreshLayout.isRefreshing = false
                if (!fragment.diningAdapter.currentList.isNullOrEmpty()) {
                    fragment.binding.menusRecyclerView.scrollToPosition(0)
                    fragment.binding.appBarLayout.setExpanded(true)
                }
            }
            2 -> {
                val resource = value as Resource<*>
                fragment.binding.mState = resource

                // Once loading has finished and items exist, the first menu is published to the
                // view model.
                if (resource !is LoadingResource<*> && !fragment.diningAdapter.currentList.isNullOrEmpty()) {
                    fragment.viewModel.menus.value = fragment.diningAdapter.currentList?.firstOrNull()
                }
            }
            3 -> {
                val item = value as SportItem?
                fragment.viewModel.dataSourceFactory.apply {
                    val id = item?.id
                    // The id is written only when it changes, but invalidate runs either way, so
                    // picking the same sport again still reloads. A null item clears the
                    // selection.
                    if (id != selectedId) { selectedId = id }
                    invalidate()
                }

                fragment.binding.toolbar.getChildAt(0)
                    .findViewById<View>(R.id.menu_filter)?.let {
                        it.setBackgroundResource(R.drawable.circle_menu_item_primary)
                        // Drawable alpha runs from 0 to 255. A chosen sport gives 255, which is
                        // opaque, and no sport gives 25, about 10%, which leaves a faint circle.
                        val alpha = if (item != null) {
                            255
                        } else {
                            25
                        }

                        it.background.alpha = alpha
                    }

                val menuIcon = fragment.binding.toolbar.menu.findItem(R.id.menu_filter).icon

                if (menuIcon != null) {
                    // The tint follows the background: colorOnPrimary over the filled circle, and
                    // colorPrimary when the circle is faint.
                    val color = AppUtils.resolveThemeAttr(
                        context = fragment.requireContext(),
                        attrResId = if (item != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                    menuIcon.setTint(color)
                }
            }
            4 -> {
                // Only the type is checked here; the disclaimer's content is not used for the
                // button.
                value as DiningDisclaimer
                fragment.binding.bDiningDisclaimer.isEnabled = true
                fragment.binding.bDiningDisclaimer.text = fragment.resources.getString(R.string.usda_disclaimer)
            }

            else -> {
                // Any Number is accepted and widened to Long, so an Int 7 selects query 7L.
                val id = (value as Number).toLong()

                fragment.viewModel.selectQueryById(id)
            }
        }
    }
}
