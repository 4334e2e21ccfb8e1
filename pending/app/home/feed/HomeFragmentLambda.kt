package app.home.feed

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.p0_2
import app.core.LoadingResource
import app.core.Resource2
import app.databinding3.HomeFeedBindingBase
import app.imageloading.AppRequestManager
import app.school.feed.FeedBundle
import dining.DiningSubtitle
import feed.FeedItemType
import com.branelor.app.home.ui.HomeFragment
import com.branelor.sanardo.R
import df.j_2
import df.n_2
import kotlin.jvm.internal.Lambda
import po.s_2

/**
 * Single callback class whose behavior is chosen by mode: 0 handles a DiningSubtitle, any other
 * value handles a feed Resource2.
 */
class HomeFragmentLambda(val fragment: HomeFragment, val mode: Int) : Lambda<Any>(1),
    (Any) -> Any {

    override fun invoke(p0: Any): Any {
        when (mode) {
            0 -> {
                val bindingBase = p0 as DiningSubtitle
                HomeFragment.DEFAULT_INDEX
                // The DiningSubtitle argument is cast but unused; selecting one only pushes Unit
                // into the refresh state.
                fragment.getViewModel().getStateRefresh()
                    .k(Unit)
            }

            else -> {
                // Refreshing stops on every emission, including loading ones, before the loading
                // check.
                val resource = p0 as Resource2<*>

                (fragment.getBinding() as HomeFeedBindingBase).refreshLayout
                    .setRefreshing(false)

                // Everything below reads resource.a() as a FeedBundle, so it only runs once the
                // resource is no longer loading.
                if (resource !is LoadingResource) {
                    // The logo request is skipped for an empty URL, leaving whatever the logo view
                    // already shows.
                    if ((resource.a() as FeedBundle).meta.logoUrl.isNotEmpty()) (com.bumptech.glide.b_2.f(
                        fragment
                    ) as AppRequestManager)
                        .q((resource.a() as FeedBundle).meta.logoUrl)
                        .z(
                            n_2.b,
                            j_2()
                        ).c()
                        .L(
                            (fragment.getBinding() as HomeFeedBindingBase).organizationLogo
                        )

                    fragment.getViewModel().getNewsList()
                        .k((resource.a() as FeedBundle).listCombined)

                    // A null or empty combined list keeps the previous adapter; only a non-empty
                    // list replaces it.
                    if ((resource.a() as FeedBundle).listCombined?.isNotEmpty() == true) {
                        fragment.valsaLinAdapter =
                            HomeFeedAdapter(
                                fragment.getViewModel(),
                                (resource.a() as FeedBundle).listCombined
                            )
                        (fragment.getBinding() as HomeFeedBindingBase).feedList.setAdapter(
                            fragment.valsaLinAdapter
                        )
                    }

                    (resource.a() as FeedBundle).apply {
                        fragment.getViewModel().apply {
                            // Emits null when the organization state or its items are null,
                            // otherwise whether any item has the EVENTS type.
                            mutableEventTrigger.k(
                                organizationStateFlow.d()?.items?.any { it.type == FeedItemType.EVENTS }
                            )
                            mutableNotificationsState.k(listEvents)
                            listEvents?.apply {
                                if (this.isNotEmpty()) {
                                    (fragment.getBinding() as HomeFeedBindingBase).rvValsaLinEvents.setAdapter(
                                        EventsGalleryAdapter(fragment.getViewModel(), this)
                                    )
                                    val countOfEvents = size

                                    with((fragment.getBinding() as HomeFeedBindingBase).tabLayout) {
                                        // Existing tabs are cleared first so repeated emissions do
                                        // not stack tabs.
                                        k()
                                        // Create one disabled tab per event
                                        val viewGroup = this.getChildAt(0) as LinearLayout
                                        // One tab per event, so tab i matches gallery position i
                                        // for SnapScrollListener.
                                        for (i in 0 until countOfEvents) {
                                            this.b(
                                                this.j().apply {
                                                    // Set the tab icon, then refresh the tab views
                                                    val parent = f
                                                        ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                                                    a = com.bumptech.glide.d_2.p(
                                                        parent.context,
                                                        R.drawable.home_events_tab_selector
                                                    )
                                                    if (f.f0_3 == 1 || f.i0 == 2) {
                                                        f.o(true)
                                                    }
                                                    g?.d()
                                                },
                                                E.isEmpty()
                                            )
                                            // The tab child at i was added just above; disabling
                                            // it leaves selection to the scroll listener rather
                                            // than taps.
                                            viewGroup.getChildAt(i)
                                                .setEnabled(false)
                                        }
                                    }

                                    p0_2(
                                        0
                                    ).also { snapHelper ->
                                        (fragment.getBinding() as HomeFeedBindingBase).rvValsaLinEvents.apply {
                                            // The fling listener is cleared before attaching the
                                            // snap helper, since a RecyclerView accepts only one.
                                            onFlingListener = null
                                            snapHelper.a(this)
                                        }
                                            .g(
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
                    (resource.a() as FeedBundle).let {
                        // A null or empty menu list hides the permission layout instead of
                        // updating the menu view model.
                        if (!it.listMenus.isNullOrEmpty()) {
                            fragment.getViewModel().getMenuViewModel()
                                .i(s_2.G1(it.listMenus))
                        } else {
                            (fragment.getBinding() as HomeFeedBindingBase).permissionLayout.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }

        return Unit
    }
}
