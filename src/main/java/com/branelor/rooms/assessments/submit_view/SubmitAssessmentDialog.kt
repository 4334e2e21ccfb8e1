/*
 * Shows a full-width confirmation dialog over a transparent window, with its text taken from the
 * two string resource ids it is built with. The primary button runs the constructor's callback and
 * then closes the dialog, while the secondary button only closes it. The binding is set and filled
 * in onCreateView before onViewCreated adds the listeners that read it.
 */
package com.branelor.rooms.assessments.submit_view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.branelor.sanardo.R
import app.binding.submit.ProgressButtonsBinding

class SubmitAssessmentDialog(
    private val titleResource: Int = 0,
    private val messageResource: Int = 0,
    val onSubmitPressed: () -> Unit = {}
) : DialogFragment() {

    private lateinit var binding: ProgressButtonsBinding

    /** Made anew by the system (a turn of the phone), the dialog has lost its caller's callback: it closes. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding =
            DataBindingUtil.inflate(inflater, R.layout.submit_assessment_dialog, container, false)

        // The ids go to the binding unchanged. SubmitAssessmentFragment passes its submit dialog
        // title and description strings, and a dialog built without arguments gets 0 for both.
        binding.apply {
            progressValue = titleResource
            setProgress(messageResource)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            primaryButton.setOnClickListener {
                onSubmitPressed()
                dismiss()
            }
            secondaryButton.setOnClickListener { dismiss() }
        }
    }

}
