/*
 * Builds the behavior screen's tab pager from the view model's state. The binding gets the view
 * model and view lifecycle, swiping is turned off so pages change only through the tab layout, and
 * choosing a tab moves focus into that page. Each state with a non-empty tab list replaces the
 * pager adapter and attaches a new mediator that labels the tabs.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.sanardo.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ui.databinding.BehaviorPagerBinding
import app.behavior.notes.TabsPagerAdapter as BehaviorPagerAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BehaviorFragment : Hilt_BehaviorFragment<BehaviorPagerBinding>() {

    @get:JvmName("viewModelProperty")
    private val viewModel: BehaviorViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.behavior_fragment

    override fun getViewModel(): BehaviorViewModel = viewModel

    override fun onBindingInflated() {
        binding.viewModel = viewModel
        // Tying the binding to the view lifecycle, not the fragment's, stops its observers when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun setupViews() {
        with(binding) {
            root.announceForAccessibility(getString(R.string.title_behavior_fragment))
            pager.isUserInputEnabled = false

            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        val fragment =
                            childFragmentManager.findFragmentByTag("f${tab.position}")
                        fragment?.view?.requestFocus()
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                },
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest {
                // States without a DataViewStatus, or with an empty tab list, leave the current
                // pager untouched.
                if (it.dataViewStatus?.data?.fragments?.isNotEmpty() == true) {
                    binding.pager.adapter = BehaviorPagerAdapter(
                        this@BehaviorFragment,
                        it.dataViewStatus!!.data
                    )
                    // The position indexes the same state's fragments list, so tab 1 gets the
                    // second entry's title string.
                    TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                        tab.text = it.dataViewStatus?.data?.fragments?.get(position)
                            ?.titleResId
                            ?.let {
                                    titleResId ->
                                getString(titleResId)
                            }
                    }.attach()
                }
            }
        }
    }
}
