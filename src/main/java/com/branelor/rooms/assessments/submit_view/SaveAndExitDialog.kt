/*
 * Shows a full-width dialog over a transparent window that asks whether to save and leave. The
 * save button runs the callback given to the constructor and then closes the dialog, while the
 * resume button only closes it. The binding is set in onCreateView and read in onViewCreated, so
 * the button listeners depend on that order of lifecycle calls.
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
import app.binding.submit.ResumeSaveBaseBinding

/**
 * The callback defaults to a no-op, so a dialog built without one only closes when save is
 * pressed.
 */
class SaveAndExitDialog(val onSaveAndExitPressed: () -> Unit = {}) :
    DialogFragment() {

    private lateinit var binding: ResumeSaveBaseBinding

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
            DataBindingUtil.inflate(inflater, R.layout.save_and_exit_dialog, container, false)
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
            resumeButton.setOnClickListener { dismiss() }
            saveButton.setOnClickListener {
                onSaveAndExitPressed()
                dismiss()
            }
        }
    }

}
