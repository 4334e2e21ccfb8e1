package com.branelor.media.forms_v2.details

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.databinding4.OptOutBindingBase
import app.forms2.ESignatureDisclosureAgreementFragmentArgs
import app.forms2.SignatureDateClickListener
import app.questionnaire.ESignatureAcceptance
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The e-signature disclosure of one question of a form (esignature_disclosure_agreement_fragment):
 * submit accepts it and stamps the date, close declines it; either way the outcome is recorded for
 * the question ([ESignatureDisclosureAgreementFragmentArgs.questionId]) where the form's signature
 * rows read it, and the form is shown again.
 */
@AndroidEntryPoint
class ESignatureDisclosureAgreementFragment : Hilt_ESignatureDisclosureAgreementFragment<OptOutBindingBase>() {

    /** The form screen's view model, kept on that screen's back stack entry. */
    @get:JvmName("viewModelProperty")
    val viewModel: FormV2DetailsViewModel by navGraphViewModels(R.id.formV2DetailsFragment) { defaultViewModelProviderFactory }

    val navArgs = navArgs<ESignatureDisclosureAgreementFragmentArgs>()

    /** When the disclosure was accepted; empty when it was declined. */
    var signatureDate = ""

    override fun getLayoutResId() = R.layout.esignature_disclosure_agreement_fragment

    override fun getViewModel() = viewModel

    override fun setupViews() {
        binding.closeButton.setOnClickListener(SignatureDateClickListener(this, 0))
        binding.submitButton.setOnClickListener(SignatureDateClickListener(this, 1))
    }

    /** Records the question's acceptance (accepted when a date is set, at that date) and goes back to the form. */
    fun updateSignatureDate() {
        val questionId = navArgs.value.questionId.toInt()
        viewModel.eSignatureAnswers.removeAll { it.questionId == questionId }
        viewModel.eSignatureAnswers.add(ESignatureAcceptance(questionId, signatureDate.isNotEmpty(), signatureDate))
        findNavController().navigateUp()
    }
}
