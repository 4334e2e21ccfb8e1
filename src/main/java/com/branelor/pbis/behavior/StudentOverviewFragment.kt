package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.behavior.notes.RewardListAdapter as StudentOverviewAdapter
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.databinding.StudentOverviewBindingBase
import kotlinx.coroutines.launch
import app.behavior.notes.ViewState2

@AndroidEntryPoint
class StudentOverviewFragment :
    Hilt_StudentOverviewFragment<StudentOverviewBindingBase>() {

    lateinit var adapter: StudentOverviewAdapter
    override fun getLayoutResId(): Int = R.layout.student_overview_fragment

    override fun getViewModel(): BehaviorViewModel = behaviorViewModel

    val behaviorViewModel: BehaviorViewModel by viewModels()

    override fun setupViews() {
        adapter = StudentOverviewAdapter()
        with(behaviorViewModel) {
            // The state is loaded on IO in viewModelScope, so the load is not tied to this
            // fragment's view lifecycle; it loads again for each class selected.
            classInfo.observe(viewLifecycleOwner) {
                viewModelScope.launch(dispatchersProvider.io) {
                    loadBehaviorState()
                }
            }
        }
        // Collection is tied to the view's lifecycle, so view recreation cancels the earlier
        // collector before a new one starts.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            behaviorViewModel.uiState.collect { state ->
                showOverview(state)
            }
        }
        with(binding) {
            rewardsList.adapter = adapter
        }
    }

    /** Shows one behavior state: the student's name, points and rewards (t_2's overview case). */
    fun showOverview(state: ViewState2) {
        androidx.databinding.t_2(15, this).renderState(state)
    }
}
