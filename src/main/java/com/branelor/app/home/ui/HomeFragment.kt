/*
 * Shows the home feed and reloads it on demand. A swipe, each school emitted by organizationState,
 * and a RESULT_OK return to firstActivityLauncher all set homeViewModel.refreshTrigger. Each value
 * that refreshState then emits stops the swipe spinner and goes to HomeFragmentLambda. On every
 * STARTED, setupViews also republishes whether notifications are blocked. onBindingInflated hands
 * the view model to the layout's data binding.
 */
package com.branelor.app.home.ui

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.core_ui.SharedMenuViewModel
import com.branelor.sanardo.R
import app.ui.AppUtils
import app.ui.NavigationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding3.HomeFeedBindingBase
import images.BaseBinding4
import app.home.feed.HomeFeedAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.home.feed.HomeFragmentLambda

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeFeedBindingBase>(), BaseBinding4 {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    private val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()


    @Inject lateinit var injectedFactory: HomeFeedAdapter
    private val homeViewModel : HomeViewModel by viewModels()
    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires; only RESULT_OK reloads the feed.
     */
    private val firstActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                homeViewModel.refreshTrigger.setValue(true)
            }
        }

    private val secondActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                getBinding().phHomeFragmentTopSide.visibility = View.GONE
            }
        }

    override fun setupViews() {

        // The observed school is ignored, and nulls are dropped before it arrives; each emission
        // only reloads the feed.
        homeViewModel.organizationState.observe(viewLifecycleOwner) {
            homeViewModel.refreshTrigger.value = true
        }
        val notificationManager = NotificationManagerCompat.from(requireActivity())
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block on each stop and runs it again on each start,
            // until the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Read on every start, so a change made in system settings shows on return.
                val areBlocked = AppUtils.areAllChannelsBlocked(notificationManager)
                // Blocked channels only matter where notifications need a runtime permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    homeViewModel.notificationsBlockedState.value = areBlocked
                else
                    homeViewModel.notificationsBlockedState.value = false
            }
        }
        homeViewModel.refreshState.observe(viewLifecycleOwner) {
            // The spinner is cleared first, whatever the result; a null value would throw at the
            // !!.
            getBinding().srlHomeFeedFragment.isRefreshing = false
            HomeFragmentLambda(this, 1).invoke(it!!)
        }
        // The listener only sets refreshTrigger; the spinner keeps turning until refreshState
        // emits.
        getBinding().srlHomeFeedFragment.setOnRefreshListener(createRefreshListener())
    }

    override fun onBindingInflated() {

        // Lets the layout's binding expressions read homeViewModel's LiveData.
        getBinding().viewModel = homeViewModel
    }

    override fun getLayoutResId(): Int
        = R.layout.home_fragment
    override fun getViewModel(): HomeViewModel
        = homeViewModel

    private fun createRefreshListener() = SwipeRefreshLayout.OnRefreshListener {
        homeViewModel.refreshTrigger.value = true
    }

    /** The feed list's adapter, replaced by each non-empty combined feed (HomeFragmentLambda). */
    var valsaLinAdapter: HomeFeedAdapter? = null
}
