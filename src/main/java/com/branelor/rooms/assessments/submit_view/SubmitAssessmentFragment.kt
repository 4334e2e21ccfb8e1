package com.branelor.rooms.assessments.submit_view

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.rooms.assessments.QuestionAdapter
import app.rooms.assessments.SubmitAssessmentFragmentArgs
import assessments.SubmitAssessmentFragmentDirections
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.submit.SubmitAssessmentBaseBinding
import app.core.Resource

@AndroidEntryPoint
class SubmitAssessmentFragment :
    Hilt_SubmitAssessmentFragment<SubmitAssessmentBaseBinding>() {

    private val navArgs: SubmitAssessmentFragmentArgs by navArgs()

    @get:JvmName("viewModelProperty")
    private val viewModel: SubmitAssessmentViewModel by viewModels()
    private val adapter: QuestionAdapter by lazy { QuestionAdapter(viewModel) }

    // Back press goes through the view model, which decides how the screen is left
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.validateAndSubmit()
        }
    }

    override fun getLayoutResId(): Int = R.layout.submit_assessment_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun onFragmentCreated() {
        viewModel.loadAssessment(navArgs.assessmentId)
    }

    override fun onBindingInflated() {
        with(binding) {
            this.viewModel = this@SubmitAssessmentFragment.viewModel
        }
    }

    override fun setupViews() {
        val textTitle = navArgs.assessmentTitle

        binding.apply {
            title = textTitle
        }

        binding.questionList.adapter = adapter
        viewModel.savedAnswers.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.apply {
            // Both submit events send a final, non-draft submission; only the save and exit dialog
            // sends a draft.
            submitAnswersEventView.observeOnce { submitAnswers(false) }
            submitEventView.observeOnce { submitAnswers(false) }
            submitDialogEventView.observeOnce { this@SubmitAssessmentFragment.openSubmitDialog() }
            exitEventView.observeOnce { callback.isEnabled = false; findNavController().popBackStack() }
            // Saving from this dialog submits as a draft, which makes the view model emit an exit
            // event afterwards.
            saveAndExitEventView.observeOnce { openSaveExitDialog { submitAnswers(true) } }
            resultEventView.observeOnce { navigateToResult() }
            // Leaving through this dialog pops the screen without submitting anything.
            unableToSaveEventView.observeOnce { openUnableToSaveDialog { callback.isEnabled = false; findNavController().popBackStack() } }
        }
        // The callback is tied to the view lifecycle, so it is removed with the view and added again
        // with a new one; the result screen or the screen's exit turns it off.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /** Acts on each of the screen's events once: the view made anew on back from the result is handed the kept ones again. */
    private fun <T> LiveData<Resource<T>>.observeOnce(onEvent: (T) -> Unit) =
        observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(onEvent) }

    private fun openSubmitDialog() {
        SubmitAssessmentDialog(R.string.submit_dialog_title, R.string.submit_dialog_description) { viewModel.submitAnswers(false) }
            .show(childFragmentManager, SubmitAssessmentDialog::class.java.simpleName)
    }

    private fun openSaveExitDialog(onSavePressed: () -> Unit) {
        SaveAndExitDialog(onSavePressed)
            .show(childFragmentManager, SaveAndExitDialog::class.java.simpleName)
    }

    private fun openUnableToSaveDialog(onClosePressed: () -> Unit) {
        UnableToSaveDialog(onClosePressed)
            .show(childFragmentManager, UnableToSaveDialog::class.java.simpleName)
    }

    private fun navigateToResult() {
        // The result with what the screen holds: the score is not known before grading.
        val questions = viewModel.questions.value
        findNavController().navigate(SubmitAssessmentFragmentDirections.navigateToAssessmentResultFragment(
            navArgs.assessmentId, navArgs.assessmentTitle, "", questions.sumOf { it.points.toIntOrNull() ?: 0 }.toString(), questions.size.toString()))
        // Disabled after navigating so back presses on the result screen no longer reach this view
        // model.
        callback.isEnabled = false
    }

    /** The screen's view model and back-press callback, as the extracted handlers read them. */
    val assessmentViewModel: SubmitAssessmentViewModel get() = viewModel
    val backPressedCallback: OnBackPressedCallback get() = callback

    /** The questions adapter, as the extracted event handler reads it. */
    internal val itemAdapter: Lazy<QuestionAdapter> get() = lazyOf(adapter)
}
