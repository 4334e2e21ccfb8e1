/*
 * Shows a form's questions in a RecyclerView, with one row layout per question kind and a footer
 * row after them. getItemViewType turns each DropdownState item into an integer type, createHolder
 * inflates the binding and holder for that type, and bindQuestion casts the item back to the
 * question class that holder expects, so these three mappings must stay in step. Every holder
 * except the footer gets this adapter, and through it the shared view model that
 * handleDeepLinksInAttachments uses for e-signature navigation. Row lifecycles are lowered to
 * CREATED on detach, and a Boolean payload only toggles a single-select row's radio group.
 */
package app.forms2

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.media.forms_v2.details.FormV2DetailsViewModel
import app.questionnaire.CheckboxQuestion
import app.questionnaire.DateTimeQuestion
import app.questionnaire.DropdownState
import app.questionnaire.ESignatureQuestion
import app.questionnaire.EmailQuestion
import app.questionnaire.MultiSelectQuestion
import app.questionnaire.PhoneNumberQuestion
import app.questionnaire.RadioQuestion
import app.questionnaire.ScaleQuestion
import app.questionnaire.SingleSelectQuestion
import app.questionnaire.TextQuestion
import app.databinding4.SimpleBindingBase as FormEmptyItemBinding
import app.databinding4.AbstractDateInputBinding as FormQuestionDateItemBinding
import app.databinding4.AbstractDateTimeInputBinding as FormQuestionDateTimeItemBinding
import app.databinding4.AbstractDateFieldBinding as FormQuestionEmailItemBinding
import app.databinding4.AbstractSignatureFormBinding as FormQuestionEsignatureItemBinding
import app.databinding4.AbstractDropdownMenuBinding as FormQuestionMultipleOptionItemBinding
import app.databinding4.AbstractOptionsBinding as FormQuestionMultipleSelectItemBinding
import app.databinding4.AbstractPhoneInputBinding as FormQuestionPhoneItemBinding
import app.databinding4.AbstractSliderBinding as FormQuestionScaleOptionItemBinding
import app.databinding4.MenuQuestionBindingBase as FormQuestionSingleOptionItemBinding
import app.databinding4.RadioQuestionBindingBase as FormQuestionSingleSelectItemBinding
import app.databinding4.AnswerFormBindingBase as FormQuestionTextItemBinding
import app.databinding4.TimeResponseBindingBase as FormQuestionTimeItemBinding
import app.tallera.handlers.ClassMenuDiffCallback
import kotlin.collections.firstOrNull

/**
 *
 * Adapter created to display the different kinds of questions
 * and handle view recycling
 *
 **/
class QuestionAdapter(val viewModel: FormV2DetailsViewModel) :
    BaseLifecycleAdapter<DropdownState, LifecycleViewHolder>(DIFF_CALLBACK) {
    /**
     * Public, mutable strings that start empty and stay empty until something holding the adapter
     * assigns them.
     */
    var errorColor = ""
    var hint = ""
    // One extra trailing item (the empty footer) is shown when the list is not empty
    override fun getItemCount(): Int {
        // When the check on the backing list size passes, the count is one more than the list, and
        // that extra last position is the footer. For example, 4 questions and a passing check
        // give a count of 5: positions 0 to 3 are questions and position 4 is the footer, which
        // has no list item behind it.
        return if (com.bumptech.glide.d_2.C(
                super.getItemCount()
            )
        ) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // The footer position is checked before getItem, so the lookup never reads past the end of
        // the list.
        if (position == itemCount - 1) {
            return 6
        }
        // The first matching is-branch wins, and an item of any other class throws. A new question
        // class therefore needs a type here, a holder in createHolder and a cast in bindQuestion.
        return when (getItem(position)) {
            is TextQuestion -> 0
            is SingleSelectQuestion -> 1
            is MultiSelectQuestion -> 3
            is RadioQuestion -> 4
            is CheckboxQuestion -> 2
            is ScaleQuestion -> 5
            is PhoneNumberQuestion -> 7
            is EmailQuestion -> 8
            is ESignatureQuestion -> 12
            is DateTimeQuestion -> {
                // Only an exact "date" gives 10 and only an exact "time" gives 11. Any other
                // dateTimeType value falls through to 9, the combined date-time row.
                when ((getItem(position) as DateTimeQuestion).dateTimeType) {
                    "date" -> 10
                    "time" -> 11
                    else -> 9
                }
            }
            else -> throw IllegalStateException()
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        // The pairs are not in row order: type 2 (CheckboxQuestion) gets MultiSelectViewHolder,
        // type 3 (MultiSelectQuestion) gets SelectionQuestionViewHolder, and type 12
        // (ESignatureQuestion) gets CheckboxQuestionViewHolder, matching the casts in
        // bindQuestion. Each binding is inflated with attachToParent false, because RecyclerView
        // adds the row view itself.
        when (viewType) {
            0 -> {
                return TextAnswerViewHolder2(
                    this,
                    FormQuestionTextItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1 -> {
                return ChoiceQuestionViewHolder2(
                    this,
                    FormQuestionSingleOptionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                return MultiSelectViewHolder(
                    this,
                    FormQuestionMultipleOptionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            3 -> {
                return SelectionQuestionViewHolder(
                    this,
                    FormQuestionSingleSelectItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            4 -> {
                return ChoiceQuestionViewHolder(
                    this,
                    FormQuestionMultipleSelectItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            5 -> {
                return SliderQuestionViewHolder(
                    this,
                    FormQuestionScaleOptionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            // The footer holder gets no adapter reference, and bindQuestion never binds it.
            6 -> {
                return BasicViewHolder(
                    FormEmptyItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            7 -> {
                return PhoneTextHolderMarker(
                    this,
                    FormQuestionPhoneItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            8 -> {
                return ShortAnswerViewHolder(
                    this,
                    FormQuestionEmailItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            9 -> {
                return DateQuestionViewHolder2(
                    this,
                    FormQuestionDateTimeItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            10 -> {
                return DateQuestionViewHolder(
                    this,
                    FormQuestionDateItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            11 -> {
                return DateTimeQuestionViewHolder(
                    this,
                    FormQuestionTimeItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            12 -> {
                return CheckboxQuestionViewHolder(
                    this,
                    FormQuestionEsignatureItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // A type not listed above falls back to the same holder and layout as type 3.
                return SelectionQuestionViewHolder(
                    this,
                    FormQuestionSingleSelectItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onHolderAttached(holder: LifecycleViewHolder) {
        // This is paired with onHolderDetached, which set pendingResume and lowered the state when
        // the row went off screen.
        holder.updateLifecycleState()
    }

    override fun onHolderDetached(holder: LifecycleViewHolder) {
        // The flag is set before the state drops. At CREATED, LiveData observers registered
        // against this holder's lifecycle get no updates while the row is detached, since LiveData
        // delivers only to STARTED or RESUMED owners.
        holder.pendingResume = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun bindQuestion(holder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches on the holder's class, not the view type, and casts the item to the
        // question class createHolder paired with that holder; a mismatch throws
        // ClassCastException. The footer's BasicViewHolder matches no branch, so getItem is never
        // called for the footer position.
        if (holder is TextAnswerViewHolder2) {
            holder.bindQuestion(getItem(position) as TextQuestion)
        } else if (holder is PhoneTextHolderMarker) {
            holder.bindTextQuestion(getItem(position) as PhoneNumberQuestion)
        } else if (holder is ShortAnswerViewHolder) {
            holder.bindQuestion(getItem(position) as EmailQuestion)
        } else if (holder is DateQuestionViewHolder2) {
            // DateQuestionViewHolder2 is the combined date-time row (type 9); the time-only row
            // (11) and the date-only row (10) follow.
            holder.bind(getItem(position) as DateTimeQuestion)
        } else if (holder is DateTimeQuestionViewHolder) {
            holder.bindQuestion(getItem(position) as DateTimeQuestion)
        } else if (holder is DateQuestionViewHolder) {
            holder.bindQuestion(getItem(position) as DateTimeQuestion)
        } else if (holder is SelectionQuestionViewHolder) {
            holder.bind(getItem(position) as MultiSelectQuestion)
        } else if (holder is ChoiceQuestionViewHolder2) {
            holder.bind(getItem(position) as SingleSelectQuestion)
        } else if (holder is ChoiceQuestionViewHolder) {
            holder.bindChoiceQuestion(getItem(position) as RadioQuestion)
        } else if (holder is MultiSelectViewHolder) {
            holder.bindQuestion(getItem(position) as CheckboxQuestion)
        } else if (holder is SliderQuestionViewHolder) {
            holder.bind(getItem(position) as ScaleQuestion)
        } else if (holder is CheckboxQuestionViewHolder) {
            holder.bind(getItem(position) as ESignatureQuestion)
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Full binds take the same path as partial binds that carry no payload.
        bindQuestion(holder, position)
    }

    /** The question at the position, for the rows' text watchers. */
    public override fun getItem(position: Int): DropdownState = super.getItem(position)

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            bindQuestion(holder, position)
        } else {
            // Only the first payload is read. A payload that is not a Boolean, or a Boolean sent
            // to a row other than single-select (ChoiceQuestionViewHolder2), leaves the row as it
            // is with no rebind. For example, notifyItemChanged(pos, false) on a single-select row
            // sets its radio group to GONE, so it takes no layout space, and true makes it VISIBLE
            // again.
            when (payloads.firstOrNull()) {
                is Boolean -> {
                    if (holder is ChoiceQuestionViewHolder2) {
                        holder.binding.radioGroup.visibility = if (payloads.firstOrNull() as Boolean) {
                            View.VISIBLE
                        } else View.GONE
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One instance is shared by every adapter of this class and passed to the base adapter's
         * constructor.
         */
        val DIFF_CALLBACK: ClassMenuDiffCallback = ClassMenuDiffCallback(26)
    }

    /** The e-signature row's approve button: the e-mail check first, then the disclosure agreement for that question of this form. */
    fun handleDeepLinksInAttachments(question: ESignatureQuestion) {
        // With no OTP e-mail yet, navigation goes to the e-mail step with the form's uniqueId, or
        // an empty string when that is null. Once an e-mail is set, the disclosure step gets the
        // whole form and the question id as a string. Both branches need viewModel.form to be
        // non-null, or !! throws.
        if (viewModel.otpEmail.isEmpty()) viewModel.navigate(FormDetailsToESignatureEmailDirections(viewModel.form!!.uniqueId.orEmpty()))
        else viewModel.navigate(FormDetailsToESignatureDisclosureDirections(viewModel.form!!, question.questionId.toString()))
    }
}
