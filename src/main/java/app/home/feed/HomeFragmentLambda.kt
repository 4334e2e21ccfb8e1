/*
 * Acts as a one-argument callback for the home feed fragment, with its behavior fixed by mode at
 * construction. Mode 0 ignores its argument and sets the view model's refreshTrigger to true. Any
 * other mode expects a Resource2 and, once the load has finished with data, spreads its FeedBundle
 * over the screen. That path loads the organization logo, publishes and shows the combined feed,
 * fills the events gallery, and rebuilds the event tabs as a position strip that
 * SnapScrollListener keeps in step. It then publishes the first menu or hides the permission
 * holder.
 */
package app.home.feed

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.PagerSnapHelper as p0_2
import app.core.LoadingResource
import app.core.Resource2
import app.databinding3.HomeFeedBindingBase
import app.imageloading.AppRequestManager
import app.school.feed.FeedBundle
import dining.DiningSubtitle
import feed.FeedItemType
import com.branelor.app.home.ui.HomeFragment
import com.branelor.sanardo.R
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Lambda
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide

class HomeFragmentLambda(val fragment: HomeFragment, val mode: Int) : Lambda<Any>(1),
    (Any) -> Any {

    override fun invoke(p0: Any): Any {
        when (mode) {
            0 -> {
                val bindingBase = p0 as DiningSubtitle
                HomeFragment.DEFAULT_INDEX
                fragment.getViewModel().refreshTrigger
                    .setValue(true)
            }

            else -> {
                // The cast throws ClassCastException if a non-zero mode gets anything other than a
                // Resource2. The swipe-refresh spinner is stopped before the loading check, so
                // every emission clears it, loading ones included.
                val resource = p0 as Resource2<*>

                (fragment.getBinding() as HomeFeedBindingBase).srlHomeFeedFragment
                    .setRefreshing(false)

                // Everything below reads resource.a() as a FeedBundle, so it only runs once the
                // resource is no longer loading and holds one (a failed load may hold none).
                if (resource !is LoadingResource && resource.data != null) {
                    // An empty logo URL skips the load and leaves whatever the logo view already
                    // shows; otherwise Glide circle-crops the image into it.
                    if ((resource.data as FeedBundle).meta.logoUrl.isNotEmpty()) (Glide.with(
                        fragment
                    ) as AppRequestManager)
                        .load((resource.data as FeedBundle).meta.logoUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(
                            (fragment.getBinding() as HomeFeedBindingBase).ivAppbarOrganizationLogo
                        )

                    // The news list is published even when listCombined is null or empty, but the
                    // adapter is replaced only for a non-empty list. An empty result therefore
                    // leaves the previous adapter attached.
                    fragment.getViewModel().getNewsList()
                        .setValue((resource.data as FeedBundle).listCombined)

                    if ((resource.data as FeedBundle).listCombined?.isNotEmpty() == true) {
                        fragment.valsaLinAdapter =
                            HomeFeedAdapter(
                                fragment.getViewModel(),
                                (resource.data as FeedBundle).listCombined
                            )
                        (fragment.getBinding() as HomeFeedBindingBase).rvValsaLinFeedList.setAdapter(
                            fragment.valsaLinAdapter
                        )
                    }

                    (resource.data as FeedBundle).apply {
                        fragment.getViewModel().apply {
                            // Evaluates to null, not false, when organizationState has no value or
                            // no sections.
                            eventTrigger.setValue(
                                organizationState.value?.sections?.any { it.type == FeedItemType.EVENTS }
                            )
                            notificationsState.setValue(listEvents)
                            listEvents?.apply {
                                if (this.isNotEmpty()) {
                                    (fragment.getBinding() as HomeFeedBindingBase).rvValsaLinEventList.setAdapter(
                                        EventsGalleryAdapter(fragment.getViewModel(), this)
                                    )
                                    val countOfEvents = size

                                    with((fragment.getBinding() as HomeFeedBindingBase).tlNextEventsTabs) {
                                        // Clearing first keeps the tab count equal to the event
                                        // count when a later emission runs this block again.
                                        removeAllTabs()
                                        // Create one disabled tab per event
                                        val viewGroup = this.getChildAt(0) as LinearLayout
                                        for (i in 0 until countOfEvents) {
                                            // Only the first tab added is selected, since tabCount
                                            // is 0 only for it. Each tab view is then disabled so
                                            // touches do not change the selection;
                                            // SnapScrollListener changes it instead.
                                            this.addTab(
                                                this.newTab().apply {
                                                    // Set the tab icon, then refresh the tab views
                                                    val parent = this.parent
                                                        ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                                                    icon = AppCompatResources.getDrawable(
                                                        parent.context,
                                                        R.drawable.home_events_tab_selector
                                                    )
                                                },
                                                tabCount == 0
                                            )
                                            viewGroup.getChildAt(i)
                                                .setEnabled(false)
                                        }
                                    }

                                    // PagerSnapHelper makes the gallery settle on one event per
                                    // fling, and the snapped item decides which tab is selected.
                                    p0_2(
                                    ).also { snapHelper ->
                                        (fragment.getBinding() as HomeFeedBindingBase).rvValsaLinEventList.apply {
                                            // SnapHelper.attachToRecyclerView throws
                                            // IllegalStateException when a fling listener is
                                            // already set, as it is after an earlier emission
                                            // attached a helper, so the listener is cleared first.
                                            onFlingListener = null
                                            snapHelper.attachToRecyclerView(this)
                                        }
                                            .addOnScrollListener(
                                                SnapScrollListener(
                                                    snapHelper,
                                                    fragment

                                                )
                                            )
                                    }
                                }
                            }
                        }
                    }
                    (resource.data as FeedBundle).let {
                        // postValue delivers the first menu to observers asynchronously on the
                        // main thread; with no menus, the permission holder is hidden instead.
                        if (!it.listMenus.isNullOrEmpty()) {
                            fragment.getViewModel().getMenuViewModel()
                                .postValue(it.listMenus.first())
                        } else {
                            (fragment.getBinding() as HomeFeedBindingBase).clHomePermissionHolder.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }

        // Returns Unit for every mode, which satisfies the (Any) -> Any signature.
        return Unit
    }
}
