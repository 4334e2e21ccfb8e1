/*
 * Shows one graded assessment: a header built from the navigation arguments and a list of rows fed
 * from the view model. Loading starts once in onFragmentCreated with the assessment id. setupViews
 * then wires the binding, the list adapter and three observers tied to the view's lifecycle, each
 * a GradedAssessmentObserver given this fragment and a different index. Rows arrive as whole lists
 * through submitResults.
 */
package com.branelor.rooms.assessments.graded_view

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import rendanix.GradedAssessmentBinding
import app.core.EventObserver
import graded.DirectoryResult
import graded.GradedAssessmentObserver
import graded.NotificationsMapper
import assessment2.AssessmentUInfo
import app.classwork.ObserverAdapter

class GradedAssessmentFragment : Hilt_GradedAssessmentFragment<GradedAssessmentBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Renames the property getter on the JVM, because its default name getViewModel would clash
     * with the overriding function below.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: GradedAssessmentViewModel by viewModels()
    override fun getViewModel(): NavigationViewModel = viewModel

    private val navArgs: DirectoryResult by navArgs()
    /**
     * Created with the fragment rather than the view, so the same adapter is attached again to
     * each new list view.
     */
    private val adapter = NotificationsMapper()

    override fun getLayoutResId(): Int
        = R.layout.graded_assessment_fragment

    override fun onFragmentCreated() {
        viewModel.fetchAssessment(navArgs.assessmentId)
    }

    override fun setupViews() {
        binding.titleView.announceForAccessibility(
            getString(R.string.title_graded_assessment_fragment)
        )

        val uiInfo = AssessmentUInfo(
            navArgs.title,
            navArgs.points,
            navArgs.maxPoints,
            navArgs.questionCount,
        )
        binding.gradedData = uiInfo

        binding.listView.adapter = adapter

        viewModel.loading.observe(
            viewLifecycleOwner,
            EventObserver(GradedAssessmentObserver(this, 0)),
        )

        viewModel.navigation.observe(
            viewLifecycleOwner,
            EventObserver(GradedAssessmentObserver(this, 1)),
        )

        viewModel.uiState.observe(
            viewLifecycleOwner,
            ObserverAdapter(23, GradedAssessmentObserver(this, 2)),
        )
    }

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    /** Shows the graded questions in the list. */
    fun submitResults(rows: List<Any>) {
        adapter.submitList(rows)
    }
}
