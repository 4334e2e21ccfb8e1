package com.branelor.media.forms_v2.details

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.databinding4.FormV2DetailsBindingBase
import app.forms2.FormDetailsClickListener
import app.forms2.QuestionAdapter
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * A forms v2 form to fill (form_v2_details_fragment): its questions in [QuestionAdapter], the
 * action button submits the answers, the privacy link opens the policy; a sent form goes back to
 * the list with "formResult" true on its saved state.
 */
@AndroidEntryPoint
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment<FormV2DetailsBindingBase>() {

    /** Kept on this screen's back stack entry, so the e-signature disclosure records into it too. */
    @get:JvmName("viewModelProperty")
    val viewModel: FormV2DetailsViewModel by navGraphViewModels(R.id.formV2DetailsFragment) { defaultViewModelProviderFactory }

    /** The "form" argument. */
    val form: FormV2 get() = requireArguments().getParcelable("form")!!

    override fun getLayoutResId() = R.layout.form_v2_details_fragment

    override fun getViewModel() = viewModel

    override fun onFragmentCreated() {
        viewModel.loadForm(form)
    }

    override fun setupViews() {
        val adapter = QuestionAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        viewModel.questions.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The rows mark the required questions left unanswered when they are bound anew.
        viewModel.requiredQuestions.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.headerView.setOnClickListener(FormDetailsClickListener(this, 1))
        // The e-mail check hands back the verified address (empty when left unverified).
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(ESignatureEmailValidationFragment.EMAIL_KEY)
            ?.observe(viewLifecycleOwner) { viewModel.otpEmail = it }
        viewModel.formResult.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set("formResult", true)
                findNavController().navigateUp()
            }
        }
    }

    /** Submit (the action button, through its binding): the view model checks the required questions and sends the answers. */
    fun onActionClick() {
        viewModel.onActionClick()
    }
}
