/*
 * Lists the earlier versions of one submission. setupViews copies the submission id and the due
 * date from the navigation arguments into the view model. It then loads the history on an IO
 * coroutine, maps it and posts it to submissions. The adapter observes that LiveData for the
 * view's lifecycle, so each posted list replaces what the list shows.
 */
package com.branelor.app.submit_assignment

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import com.branelor.sanardo.R

import app.submit_assignment.databinding.SubmissionHistoryBinding
import app.submitassignment.SubmissionHistoryAdapter
import app.submitassignment.SubmissionHistoryFragmentArgs as SubmissionHistoryArgs
import app.ui.NavigationViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmissionHistoryFragment :
    Hilt_SubmissionHistoryFragment<SubmissionHistoryBinding>() {

    override fun getViewModel(): NavigationViewModel {
        return historyViewModel
    }

    /**
     * The JVM getter is renamed so it does not clash with the getViewModel() override.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel: SubmissionHistoryViewModel by viewModels()

    override fun getLayoutResId() = R.layout.submission_history_fragment
    private val historyViewModel get() = viewModel

    override fun setupViews() = with(binding) {
        root.announceForAccessibility(getString(R.string.title_submission_history_screen))
        with(historyViewModel) {
            submissionId = navArgs.submission.id
            // The load runs off the main thread, so the result is delivered with postValue, and
            // the observer below receives it on the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                val history = submitAssignmentRepository.getSubmissionHistory(submissionId)
                submissions.postValue(assignmentSubmissionMapper.map(history))
            }

            dueDateInput.setValue(navArgs.assignmentDueDate)
        }

        adapter = SubmissionHistoryAdapter(historyViewModel)
        historyList.adapter = adapter
        historyViewModel.submissions.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    /**
     * Assigned in setupViews, and reading it any earlier throws.
     */
    lateinit var adapter: SubmissionHistoryAdapter

    /**
     * Inside with(binding) this assigns the binding's viewModel, so layout expressions can read
     * the history state.
     */
    override fun onBindingInflated() = with(binding) {
        viewModel = historyViewModel
    }

    private val navArgs: SubmissionHistoryArgs by navArgs()
}
