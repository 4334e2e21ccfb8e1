/*
 * Handles clicks for nine kinds of views, choosing the behaviour by `kind` and casting the three
 * untyped arguments to the types that branch needs. The branches remove a recipient chip and
 * restart thread creation, open message details or reveal a message's timestamp, expand or
 * collapse score and event rows, toggle a form section, submit a form, record single- and
 * multi-select answers, and reply to a note. The caller must pass arguments whose types match
 * `kind`, or the click fails with a ClassCastException at the first cast. Any `kind` outside 0–7
 * falls through to the note-reply branch.
 */
package app.chat.thread

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import app.auth.repository.FormsRequest
import app.behavior.notes.NoteListAdapter
import app.behavior.notes.NoteViewHolder
import app.behavior.notes.ReplyToNote
import app.behavior.model.Note
import app.chat.adapters.HideSeenReceiptsJob
import app.chat.adapters.MessageViewHolder
import app.chat.adapters.MessagesAdapter
import app.chat.binding.MessagesThreadBinding
import app.core.LoadingResource
import app.forms2.ChoiceQuestionViewHolder2 as ChoiceQuestionViewHolder
import app.forms2.SelectionQuestionViewHolder
import app.athletics.scores.AthleticScore
import app.media.ui.AthleticScoreAdapter
import app.media.ui.BindingViewHolder
import app.questionnaire.AnswerOption
import app.questionnaire.MultiSelectQuestion
import app.questionnaire.SingleSelectQuestion
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.gson.internal.LinkedTreeMap
import events.EventViewHolder
import events.EventsAdapter
import app.events.Event
import forms.FormsBuilder
import forms.FormsSubmitCoroutine
import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse as FormAnswerSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ClickActionHandler(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Each bare `x as T` statement works as a smart cast, so the rest of the branch
                // uses the value as that type.
                first as MessagesThreadFragment
                second as RecipientUI
                third as Chip

                val rl = first.viewModel

                // Copies the recipients into a fresh list so the list held by filesState is not
                // changed in place.
                val recipients = ArrayList<RecipientUI>()
                recipients.addAll(rl.filesState.value)

                // If the chip's recipient is no longer in the list, nothing is removed, but the
                // list is still reassigned and the thread state is still re-evaluated.
                if (recipients.contains(second)) {
                    second.isSelected.set(false)

                    recipients.remove(second)
                }

                rl.filesState.value = recipients

                // With two recipients and one removed, one remains, so creation restarts for that
                // one and the state becomes CreatingThread; removing the last recipient goes back
                // to NewThread.
                rl.filesState.apply {
                    if (value.isNotEmpty()) {
                        val ids = value.map { it.userId }

                        rl.viewModelScope.launch {
                            CreateThreadCoroutine2(rl, value).run()
                        }

                        rl.threadDataNewThread.setValue(ThreadState.CreatingThread)
                    } else {
                        rl.threadDataNewThread.setValue(ThreadState.NewThread)
                    }
                }

                val binding = first.requireViewBinding()
                binding as MessagesThreadBinding

                // The chip is removed from the group in every case, even when its recipient was
                // not found.
                binding.chipGroup.removeView(third)
            }

            1 -> {
                first as MessageUI
                second as MessageViewHolder
                third as MessagesAdapter

                // Status 2 opens details, status 3 reveals extra row controls, and any other
                // status ignores the click.
                when (first.status) {
                    2 -> {
                        third.viewModel.onAction(
                            MessageDetails(
                                first
                            )
                        )
                    }
                    3 -> {
                        if (first.status != 2) {
                            second.binding.run {
                                // The transition starts before the visibility changes, so
                                // ChangeBounds animates the row growing.
                                TransitionManager.beginDelayedTransition(
                                    root as ViewGroup,
                                    ChangeBounds()
                                )

                                timestamp.visibility = VISIBLE

                                // The seen marker appears only while the
                                // rooms-messages-seen-receipts flag is on.
                                if (second.owner.viewModel.flagManager.isEnabled(
                                        "rooms-messages-seen-receipts")
                                ) {
                                    ivMarker.visibility = VISIBLE
                                }

                                if (first.status != 1) {
                                    btnInfo.visibility = VISIBLE
                                }

                                // Applies the pending binding changes now, within the frame the
                                // transition is watching.
                                executePendingBindings()

                                // Launched in the view model's scope, so the job is cancelled if
                                // that view model is cleared.
                                second.owner.viewModel.viewModelScope.launch {
                                    HideSeenReceiptsJob(
                                        second,
                                        second.owner
                                    ).run()
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                first as AthleticScoreAdapter
                second as AthleticScore
                third as BindingViewHolder

                // `recyclerView` may be null; then the row still toggles, just without the
                // animation.
                first.recyclerView?.apply {
                    TransitionManager.beginDelayedTransition(
                        this, null)
                }

                // The expanded flag lives on the score item, and the three bindings below all
                // follow it: false→true shows the placeholder, lifts the two-line title limit and
                // rotates the icon to 180° over 300 ms, and the next click reverses this.
                second.expanded = !second.expanded

                third.binding.run {
                    scoreContainerPlaceholder.visibility = if (second.expanded) VISIBLE else GONE
                    txtTitle.maxLines = if (second.expanded) Int.MAX_VALUE else 2
                    scoreIcon.animate().rotation(if (second.expanded) 180f else 0f).setDuration(300)
                        .start()
                }
            }

            3 -> {
                first as EventsAdapter
                second as Event
                third as EventViewHolder

                first.recyclerView.let {
                    TransitionManager.beginDelayedTransition(it)
                }

                // Same toggle as for scores: expanding unlimits author and description and shows
                // the actions row.
                second.expanded = !second.expanded

                third.binding.run {
                    authorView.maxLines = if (second.expanded) Int.MAX_VALUE else 2
                    descriptionView.maxLines = if (second.expanded) Int.MAX_VALUE else 2
                    actionsLayout.visibility = if (second.expanded) VISIBLE else GONE
                    avatarImage.animate().rotation(if (second.expanded) 180f else 0f)
                        .setDuration(300).start()
                }
            }

            4 -> {
                first as FormsBuilder
                second as LinearLayout
                third as ImageView

                first.rootView.let {
                    TransitionManager.beginDelayedTransition(it)
                }

                // Each click flips the section between shown and hidden.
                second.visibility = if (second.visibility == VISIBLE) GONE else VISIBLE

                // A negative state value marks the state as unset
                third.setImageState(
                    intArrayOf(android.R.attr.state_checked * if ((second.visibility == VISIBLE)) 1 else -1),
                    true
                )
            }

            5 -> {
                first as FormsFragment
                second as FormsBuilder
                third as FormAnswerSource

                val rl = first.viewModel

                // The submitting flag and a loading resource are set before the request starts.
                rl.isSubmitting.setValue(true)
                rl.submitEvent.setValue(LoadingResource(Any()))

                val properties = LinkedTreeMap<String, Any>()

                val listFields = second.results

                // Fields with an empty changed value are skipped; fields sharing a name are joined
                // with a space, so "Mon" then "Tue" under the same name give "Mon Tue".
                for (it in listFields) {
                    val value = it.getChangedValue()

                    if (value.isNotEmpty()) {
                        val fieldName = it.fieldName

                        if (!properties.containsKey(fieldName)) {
                            properties[fieldName] = value
                        } else {
                            val previousValue = properties[fieldName] as String?

                            properties[fieldName] =
                                "%s %s".format(previousValue, value)
                        }
                    }
                }

                // The request body has the shape {"section": {"properties": {...}}}.
                val body = LinkedTreeMap<String, Any>().apply {
                    put("section", LinkedTreeMap<String, Any>().apply {
                        put("properties", properties)
                    })
                }

                // Each emission of the request flow goes to FormsSubmitCoroutine, and the flow is
                // collected in the view model's scope.
                FormsRequest(rl.formsRepository, third.submitFormUrl, body, 1).flow
                    .onEach(
                        FormsSubmitCoroutine(
                            rl,
                            null
                        )
                    )
                    .launchIn(rl.viewModelScope)
            }

            6 -> {
                first as SingleSelectQuestion
                second as AnswerOption
                third as ChoiceQuestionViewHolder

                view as MaterialRadioButton

                // Every option is cleared first, so the clicked option is the only one whose flag
                // is set, at 273.
                first.options.forEach { it.isSelected = false }

                third.binding.let {
                    // Clicking the option already shown in the dropdown while checked clears the
                    // text and the radio group, which deselects it.
                    if (second.title == it.dropdownMenu.text.toString() && view.isChecked) {
                        it.dropdownMenu.setText("")
                        it.radioGroup.clearCheck()
                    } else {
                        it.dropdownMenu.setText(second.title)

                        // The divider and background are cleared only once, on the first selection
                        // that finds the divider visible.
                        if (third.binding.divider.visibility == VISIBLE) {
                            third.binding.apply {
                                divider.visibility = View.GONE
                                rootLayout.background = null
                            }
                        }
                    }

                }

                second.isSelected = view.isChecked

                // Called after the model flags are updated, so it sees the new selection.
                third.toggleSelection(
                    first
                )
            }

            7 -> {
                first as SelectionQuestionViewHolder
                second as MultiSelectQuestion
                third as AnswerOption

                // Any click hides a previous validation error.
                first.binding.apply {
                    errorLabel.visibility = View.GONE
                }

                view as MaterialRadioButton

                // When a highest selected value exists, every option is cleared; if the clicked
                // option's id equals that value and the button is checked, the group is cleared as
                // well.
                second.getHighestSelectedValue()?.let { highestSelectedOption ->
                    val intHighestSelectedOption = highestSelectedOption.toInt()

                    second.options.forEach { it.isSelected = false }

                    if (third.id == intHighestSelectedOption) {
                        if (view.isChecked) {
                            first.binding.radioGroup.clearCheck()
                        }
                    }
                }

                // This runs even when no highest value exists; other options then keep their
                // flags.
                third.isSelected = view.isChecked
            }

            else -> {
                first as NoteListAdapter
                second as Note
                third as NoteViewHolder

                // The reply text is read from the holder's input at click time.
                first.viewModel.handleAction(
                    ReplyToNote(second,
                        third.binding.messageInput.text.toString())
                )
            }
        }
    }
}
