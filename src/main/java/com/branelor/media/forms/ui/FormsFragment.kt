package com.branelor.media.forms.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.core.SuccessResource
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import com.google.android.material.button.MaterialButton
import forms.FormsSetupLambda
import formsbinding.FormsFragmentBinding

/**
 * The forms v1 screen: the selected forms section gives the form's URL, the form read from it is
 * built in code by FormsSetupLambda, and a submission hides the submit button behind the status
 * button, which shows the sending state and then the result.
 */
class FormsFragment : Hilt_FormsFragment<FormsFragmentBinding>() {

    @get:JvmName("formsViewModel")
    val viewModel: FormsViewModel by viewModels()

    /** The submit button FormsSetupLambda builds below the last field. */
    lateinit var bSubmit: MaterialButton

    override fun getLayoutResId() = R.layout.forms_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun setupViews() {
        viewModel.schoolsRepository.sections.asLiveData().observe(viewLifecycleOwner) {
            if (it != null) FormsSetupLambda(this, 2)(it)
        }
        viewModel.form.observe(viewLifecycleOwner) {
            if (it is SuccessResource) FormsSetupLambda(this, 3)(it.data)
        }
        viewModel.isSubmitting.observe(viewLifecycleOwner) { FormsSetupLambda(this, 0)(it) }
        viewModel.submitEvent.observe(viewLifecycleOwner) { FormsSetupLambda(this, 1)(it) }
    }

    /** Shows the status button once the form is being sent. */
    fun showSubmittedState(submitted: Boolean) = animateOverlay(submitted)

    /** Fades the status button in over the form, or out again. */
    fun animateOverlay(show: Boolean) {
        val status = binding.bSubmitStatus
        if (show) {
            status.alpha = 0f
            status.visibility = View.VISIBLE
        }
        status.animate().alpha(if (show) 1f else 0f).withEndAction {
            if (!show) status.visibility = View.GONE
        }.start()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
