/*
 * Collapsible card in which the user types a question and sends it to a registered ErrorListener.
 * The expanded flag mirrors the binding's isExpanded variable. Tapping the arrow or the title
 * flips both, along with the arrow icon and its accessibility description. Sending passes the text
 * to the listener, clears the field and toggles the card. The binding's textLength follows the
 * field's length as it is edited.
 */
package com.branelor.core_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.ui.ErrorListener
import com.branelor.sanardo.R
import com.google.android.material.card.MaterialCardView
import databinding.HaveQuestionViewBinding

class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    private var expanded = false
    /**
     * This is lateinit, so tapping send before setOnSendMessageClickListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onSendMessageOnClickListener: ErrorListener
    val binding: HaveQuestionViewBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.have_question_view, this, true) as HaveQuestionViewBinding
        binding.setIsExpanded(expanded)
        binding.setTextLength(0)
        // Applies the initial variables right away instead of on the next frame, so the first
        // layout already reflects them.
        binding.executePendingBindings()

        binding.ivArrow.setOnClickListener {
            toggleExpanded()
        }
        binding.tvTitle.setOnClickListener {
            toggleExpanded()
        }
        binding.btnSend.setOnClickListener {
            handleSend()
        }
        // A null Editable is counted as length 0.
        binding.etQuestionText.doAfterTextChanged { text ->
            binding.setTextLength(text?.length ?: 0)
        }
    }

    fun toggleExpanded() {
        if (expanded) {
            binding.setIsExpanded(false)
            expanded = false
            binding.ivArrow.setBackgroundResource(R.drawable.ic_dropdown_arrow_black)
            binding.ivArrow.contentDescription = context.getString(R.string.expand_content)
        } else {
            binding.setIsExpanded(true)
            expanded = true
            binding.ivArrow.setBackgroundResource(R.drawable.ic_dropdown_black_expanded)
            binding.ivArrow.contentDescription = context.getString(R.string.collapse_content)
        }
    }

    fun setOnSendMessageClickListener(onSendMessageClickListener: ErrorListener) {
        this.onSendMessageOnClickListener = onSendMessageClickListener
    }


    // There are 2 different ways to display the hint, whether or not is from a teacher or not.
    fun setTeacherHint(teacherFullName: String) {
        // An empty name selects the generic hint. Any other value is formatted into the teacher
        // hint.
        val isTeacherSet = teacherFullName.isNotEmpty()
        if (isTeacherSet) {
            binding.etQuestionText.hint = resources.getString(R.string.send_message_hint_teacher, teacherFullName)
        } else {
            binding.etQuestionText.hint = resources.getString(R.string.send_message_hint_generic)
        }
    }

    private fun handleSend() {
        onSendMessageOnClickListener.handleData(getQuestionText())

        binding.etQuestionText.text?.clear()
        // This flips the state rather than forcing a collapse, so the card ends up opposite to how
        // it was when send was tapped.
        toggleExpanded()
    }

    private fun getQuestionText(): String {
        return binding.etQuestionText.text.toString()
    }

}
