/*
 * Shows a paged notifications list: each list the view model emits goes into a RecyclerView
 * adapter, and a swipe-to-refresh gesture calls the holder's refresh lambda. The refresh state
 * drives the toolbar layout, and the section value sets the toolbar logo. The adapter must be
 * created in onFragmentCreated before setupViews or onViewReady touch it.
 */
package com.branelor.media.notifications.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import notifications.NotificationsAdapter
import app.notifications.binding.NotificationsBinding
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.SuccessResource
import com.branelor.core_ui.hideToolBarLayout
import com.branelor.core_ui.setUpToolBarLogo
import com.branelor.core_ui.showToolBarLayout

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment<NotificationsBinding>() {

    @get:JvmName("viewModelProperty")
    private val viewModel: NotificationsViewModel by viewModels()

    /**
     * Because it is lateinit, reading it before onFragmentCreated has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: NotificationsAdapter

    override fun getViewModel(): NotificationsViewModel
        = viewModel

    override fun getLayoutResId(): Int
        = R.layout.notifications_fragment

    override fun onFragmentCreated() {
        adapter = NotificationsAdapter()
    }

    override fun onViewReady() {
        with(viewModel) {
            pagedList.observe(viewLifecycleOwner,
                Observer {
                    // The spinner is cleared on every emitted list, so the list that follows a
                    // refresh stops it.
                    binding.refreshLayout.isRefreshing = false
                    adapter.submitList(it)
                })

            organizationLogo.observe(viewLifecycleOwner, ::setUpToolBarLogo)

            networkState.observe(viewLifecycleOwner, Observer {
                // Only these three resource types change the toolbar, and any other state is
                // ignored.
                when (it) {
                    is SuccessResource<*> -> {
                        hideToolBarLayout()
                    }

                    is LoadingResource<*> -> {
                        showToolBarLayout(true)
                    }

                    is ErrorResource<*> -> {
                        showToolBarLayout(false)
                    }
                }
            })
        }
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        // Refreshing goes through the holder's lambda, which calls invalidate on the data source
        // factory.
        binding.refreshLayout.setOnRefreshListener { viewModel.pagedListHolder.refresh.invoke() }
    }

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    /** The view model as the screen's callbacks (NotificationsFragmentCallback) read it. */
    val notificationsViewModel: NotificationsViewModel get() = viewModel
}
