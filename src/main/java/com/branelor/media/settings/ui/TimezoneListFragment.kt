package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.notifications3.TimezoneListAdapter
import app.notifications3.TimezoneListCollector
import app.notifications3.TimezoneListFragmentArgs
import app.settings.databinding.TimezoneListBinding
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The time zones to pick from, reached from the chat e-mail notifications screen with the user's
 * zone as timeZone; the list shows the zones and selects that one (TimezoneListUpdater), the
 * binding's save button sends the pick.
 */
@AndroidEntryPoint
class TimezoneListFragment : Hilt_TimezoneListFragment<TimezoneListBinding>() {

    @get:JvmName("viewModelProperty")
    val viewModel: TimezoneListViewModel by viewModels()
    override fun getViewModel() = viewModel

    val args = navArgs<TimezoneListFragmentArgs>()

    val adapter by lazy { TimezoneListAdapter(viewModel) }

    override fun getLayoutResId(): Int = R.layout.timezone_list_fragment

    override fun onBindingInflated() {
        getBinding().viewModel = viewModel
    }

    override fun setupViews() {
        getBinding().rvList.adapter = adapter
        getBinding().toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        viewLifecycleOwner.lifecycleScope.launch { TimezoneListCollector(this@TimezoneListFragment).collect() }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
