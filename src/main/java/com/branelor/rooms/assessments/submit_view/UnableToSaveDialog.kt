/*
 * Shows a full-width dialog over a transparent window telling the user that the answers cannot be
 * saved. The exit button runs the callback given to the constructor and then closes the dialog,
 * while the return button only closes it and keeps the user on the screen. The binding is set in
 * onCreateView and read in onViewCreated, so the listeners rely on that lifecycle order.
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
import app.binding.submit.ExitReturnBaseBinding

class UnableToSaveDialog(val onExitPressed: () -> Unit = {}) : DialogFragment() {

    private lateinit var binding: ExitReturnBaseBinding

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
            DataBindingUtil.inflate(inflater, R.layout.unable_to_save_dialog, container, false)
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
            returnButton.setOnClickListener { dismiss() }
            exitButton.setOnClickListener {
                // SubmitAssessmentFragment passes a callback that turns off its back-press handler
                // and pops the back stack, so this leaves the screen.
                onExitPressed()
                dismiss()
            }
        }
    }

}
