package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.behavior.notes.ActivityLogAdapter
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.databinding.ActivityLogBindingBase
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BehaviorActivityLogFragment :
    Hilt_BehaviorActivityLogFragment<ActivityLogBindingBase>() {

    @get:JvmName("viewModelProperty")
    private val viewModel: BehaviorViewModel by viewModels()
    lateinit var adapter: ActivityLogAdapter

    override fun getLayoutResId(): Int = R.layout.behavior_activity_log_fragment

    override fun getViewModel(): BehaviorViewModel = viewModel

    override fun setupViews() {
        adapter = ActivityLogAdapter()
        with(viewModel) {
            // Loading runs on the IO dispatcher in viewModelScope, so it continues even if this
            // fragment's view is destroyed first; it runs again for each class selected.
            classInfo.observe(viewLifecycleOwner) {
                viewModelScope.launch(dispatchersProvider.io) {
                    loadBehaviorState()
                }
            }
        }
        // This uses the view's lifecycleScope, so a collector started on one view is cancelled
        // when that view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                adapter.submitList(it.incentiveList)
            }
        }

        with(binding) {
            activityList.adapter = adapter
        }
    }
}
