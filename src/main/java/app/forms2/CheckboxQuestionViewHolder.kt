/*
 * Binds an e-signature question to its row. It looks up the saved acceptance for the question,
 * shows either the add-signature button or the signature input, adds or strips an approve icon at
 * the start of the label, and draws an error border when the question is in the view model's
 * required list. Each branch resets what the other branch sets, so a reused holder shows only the
 * current state.
 */
package app.forms2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import app.attachments.upload.ViewTextWatcher
import app.databinding4.AbstractSignatureFormBinding
import app.questionnaire.ESignatureAcceptance
import app.questionnaire.ESignatureQuestion
import com.branelor.sanardo.R
import com.bumptech.glide.d_2

class CheckboxQuestionViewHolder(
    private val host: QuestionAdapter,
    val binding: AbstractSignatureFormBinding
) : QuestionCounterViewHolder(host, binding) {

    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        // The same color string is parsed for the header text, the input box stroke and the button
        // background, and only when d_2.F accepts it.
        if (d_2.F(host.errorColor)) {
            binding.headerView.setTextColor(Color.parseColor(host.errorColor))
            binding.signatureInputLayout.setBoxStrokeColor(Color.parseColor(host.errorColor))
            binding.addSignatureButton.setBackgroundColor(Color.parseColor(host.errorColor))
        }
        // The watcher is added once per holder.
        binding.signatureInput.addTextChangedListener(ViewTextWatcher(5, this))
    }

    /**
     * True only for spanned text of at least two characters whose first character carries an
     * ImageSpan. A plain String label gives false.
     */
    private fun hasApproveIcon(text: CharSequence?): Boolean =
        text is Spanned && text.length >= 2 && text.getSpans(0, 1, ImageSpan::class.java).isNotEmpty()

    fun bind(signatureQuestion: ESignatureQuestion) {
        updateCounter()

        // With no saved answer for this question id, an unaccepted answer with an empty time is
        // used, so the else branch below runs.
        val eSignatureAcceptance = (host.viewModel.eSignatureAnswers.find {
            it.questionId == signatureQuestion.questionId
        } ?: ESignatureAcceptance(0, false, ""))

        binding.setQuestion(signatureQuestion)

        if (eSignatureAcceptance.accepted) {
            binding.addSignatureButton.gone()
            binding.signatureInputLayout.visible()
            val span = ImageSpan(binding.root.context, R.drawable.ic_approve)
            // The two leading spaces reserve the first character for the icon span. A label
            // that already carries the icon is left as it is.
            if (!hasApproveIcon(binding.labelView.text)) {
                val text = SpannableString("  ${binding.labelView.text}")
                text.setSpan(span, 0, 1, 0)
                binding.labelView.text = text
            }
        } else {
            binding.addSignatureButton.visible()
            binding.signatureInputLayout.gone()
            if (hasApproveIcon(binding.labelView.text)) {
                // Removes the two reserved characters, the icon and the space, and restores the
                // label as it was before the prefix was added.
                binding.labelView.text = binding.labelView.text.subSequence(2, binding.labelView.text.length)
            }
        }

        // Copies the saved acceptance time onto the question as its signature (sent with the answer), so
        // a missing answer sets it empty.
        signatureQuestion.signature = eSignatureAcceptance.acceptedAt




        // The listener is replaced on every bind, so a click always passes the question bound
        // last.
        binding.addSignatureButton.setOnClickListener {
            host.handleDeepLinksInAttachments(signatureQuestion)
        }

        // validation behaviour
        val requiredQuestions = host.viewModel.requiredQuestions.value
        // When the list is null, the divider and background keep whatever the previous bind left.
        if (requiredQuestions != null) {
            if (requiredQuestions
                    .contains(
                        RequiredQuestion(
                            questionUI = signatureQuestion,
                            index = bindingAdapterPosition
                        )
                    )
            ) {
                binding.divider.visible()
                binding.container.background =
                    binding.root.context.getDrawable(R.drawable.question_error_border)
            } else {
                binding.divider.gone()
                binding.container.background = null
            }
        }
    }
}
