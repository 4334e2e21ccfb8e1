/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a case
 * number and two untyped arguments, and onClick casts the arguments to the types that case expects
 * before acting on them. Depending on the case, a click is handed to a view model, an adapter
 * callback or a listener; reveals a timestamp or options buttons on a chat row and posts a
 * runnable to hide them after three seconds; chooses an assignment screen from its submission
 * state; opens a date picker; or toggles a stream card's attachments. The creator must pair each
 * case number with arguments of the matching types, because a mismatch is only caught as a
 * ClassCastException when the view is clicked.
 */
package app.tallera.handlers

import android.app.Dialog
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.assignment.AssignmentUI as AssignmentUI2
import app.assignment.SubmissionState
import app.chat.models.AttachmentUI
import app.chat.models.DocumentType
import app.chat.adapters.AttachmentViewHolder
import app.chat.adapters.AssignmentViewHolder as MessageViewHolder
import app.chat.adapters.MessagesAdapter
import app.chat.attachments.AttachmentAlignment
import app.chat.attachments.AttachmentVisibilityRunnable
import app.chat.attachments.AudioAttachmentViewHolder
import app.chat.attachments.DocumentAttachmentViewHolder
import app.chat.attachments.HideRunnable
import app.chat.attachments.ImageAttachmentViewHolder
import app.chat.attachments.MessageAttachmentsAdapter
import app.chat.attachments.ViewHiderRunnable
import app.translation.MessageType
import app.classwork.binding.ClassworkAttachmentsBinding
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import app.ui.AppUtils
import app.core.Resource
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.documents3.DocumentFileOpenEvent
import app.questionnaire.ESignatureQuestion
import app.forms2.DateQuestionViewHolder
import app.forms2.DateQuestionViewHolder2
import app.forms2.QuestionAdapter
import kotlinx.coroutines.launch
import app.ui.model.ClassMenuUI as ClassMenuUi
import app.ui.model.WardUI as WardUi
import de.StreamAnnouncementUi as AnnouncementStreamItem
import de.StreamAssessmentUi as AssessmentStreamItem
import de.StreamAssignmentUi as AssignmentStreamItem
import streams.adapter.AnnouncementViewHolder
import streams.adapter.AssessmentViewHolder
import streams.adapter.AssignmentViewHolder
import streams.adapter.StreamsAdapter
import app.submitassignment.AssignmentAttachmentViewHolder
import app.submitassignment.PreviewGoogleClassroom as PreviewGoogleClassroomAction
import app.submitassignment.SubmitAssignmentAction
import app.submitassignment.ViewAssignmentDirections
import app.ward.WardListAdapter

/**
 * caseId selects the branch in onClick, and arg1 and arg2 are only read through the casts in that
 * branch. Any caseId other than 0 to 18 falls into the else branch, which expects a Dialog and a
 * SelectionBottomSheetDialog.
 */
class DispatchingClickListener(
    val caseId: Int,
    val arg1: Any,
    val arg2: Any
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (caseId) {
      0 -> {
        val viewModel = arg1 as ClassMenuAdapter
        val clazz = arg2 as ClassMenuUi
        // The coroutine is launched in the view model's scope, so it is tied to that view model's
        // lifetime and not to the clicked view.
        viewModel.viewModel.viewModelScope.launch { viewModel.viewModel.postSubmitCoroutine(clazz) }
      }
      1 -> {
        val clazz = arg1 as WardListAdapter
        val data = arg2 as WardUi
        clazz.onWardSelected.invoke(data)
      }
      2 -> {
        val clazz = arg1 as AssignmentAttachmentViewHolder
        val data = arg2 as AttachmentUI
        // The attachment is deleted only from the confirm callback, so dismissing the dialog
        // leaves it in place.
        AppUtils.showConfirmDialog(
            view.context,
            R.string.alert,
            R.string.confirm_delete_attachment
        ) { clazz.deleteAttachmentListener.invoke(data) }
      }
      3 -> {
        val clazz = arg1 as MessagesAdapter
        val data = arg2 as MessageViewHolder
        // peek reads the item at the holder's current adapter position; when that yields null the
        // click does nothing.
        val message = (clazz.peek(data.bindingAdapterPosition) as MessageUI?) ?: return
        with(data.binding) {
          // check if timestamp is visible
          if (timestamp.isVisible || message.status == 2) {
            return
          }
          // The delayed transition must begin before the visibility changes so that ChangeBounds
          // can animate the row's new size.
          TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
          // show timestamp and options button
          timestamp.isVisible = true
          // The divider is shown only for broadcast messages and hidden for every other type.
          broadcastDivider.isVisible = message.messageType == MessageType.MESSAGE_TYPE_BROADCAST
          optionsButton.isVisible = true
          // Applies the pending binding changes now instead of waiting for the next frame.
          executePendingBindings()
        }
        // Hiding is delegated to hideTimestampAndDivider, which runs in the adapter's view model
        // scope.
        data.adapter.viewModel.viewModelScope.launch { data.hideTimestampAndDivider() }
      }
      4 -> {
        val clazz = arg1 as AttachmentUI
        val data = arg2 as AttachmentViewHolder
        // A click on a flagged attachment is ignored and does not reach the listener.
        if (!clazz.isFlagged) {
          data.listener.onAttachmentOpened(clazz)
        }
      }
      5 -> {
        val clazz = arg1 as MessageAttachmentsAdapter
        val data = arg2 as AudioAttachmentViewHolder
        (clazz.currentList[data.bindingAdapterPosition] as AttachmentUI?) ?: return
        // The options button is revealed only when the adapter's alignment is not END, but the
        // timestamp is revealed for either alignment.
        val gravity = clazz.gravity
        with(data.binding) {
          if (gravity != AttachmentAlignment.END) {
            // check if options button is visible
            if (!optionsButton.isVisible) {
              TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
              optionsButton.isVisible = true
              // Each revealed view gets its own ViewHiderRunnable, with 1 for the options button
              // and 0 for the timestamp, posted for 3_000 ms on that view's queue. A runnable is
              // posted only when the view was hidden, so tapping again while it is visible does
              // not extend the delay.
              optionsButton.postDelayed(ViewHiderRunnable(data, 1), 3_000L)
            }
          }
          // check if timestamp is visible
          if (!timestamp.isVisible) {
            TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
            timestamp.isVisible = true
            executePendingBindings()
            timestamp.postDelayed(ViewHiderRunnable(data, 0), 3_000L)
          }
        }
      }
      6 -> {
        val clazz = arg1 as MessageAttachmentsAdapter
        val data = arg2 as DocumentAttachmentViewHolder
        (clazz.currentList[data.bindingAdapterPosition] as AttachmentUI?) ?: return
        val gravity = clazz.gravity
        with(data.binding) {
          // Works the same way as the audio case, but uses HideRunnable for the options button (1)
          // and the timestamp (0).
          if (gravity != AttachmentAlignment.END) {
            // check if options button is visible
            if (!optionsButton.isVisible) {
              TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
              optionsButton.isVisible = true
              optionsButton.postDelayed(HideRunnable(data, 1), 3_000L)
            }
          }
          // check if timestamp is visible
          if (!timestamp.isVisible) {
            TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
            timestamp.isVisible = true
            executePendingBindings()
            timestamp.postDelayed(HideRunnable(data, 0), 3_000L)
          }
        }
      }
      7 -> {
        val clazz = arg1 as MessageAttachmentsAdapter
        val data = arg2 as ImageAttachmentViewHolder
        (clazz.currentList[data.bindingAdapterPosition] as AttachmentUI?) ?: return
        with(data.binding) {
          // show both options buttons unless they are already visible
          if (!btnOptions.isVisible || !btnOptionsSent.isVisible) {
            TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
            btnOptions.isVisible = true
            btnOptionsSent.isVisible = true
            btnOptions.postDelayed(AttachmentVisibilityRunnable(data, 0), 3_000L)
          }
          // check if timestamp is visible
          if (!timestamp.isVisible) {
            TransitionManager.beginDelayedTransition(root as ViewGroup, ChangeBounds())
            timestamp.isVisible = true
            executePendingBindings()
            // The timestamp uses its own runnable with 1, posted only when it was hidden before
            // this click.
            timestamp.postDelayed(AttachmentVisibilityRunnable(data, 1), 3_000L)
          }
        }
      }
      8 -> {
        val holderClazz = arg1 as ClassworkAttachmentsBinding
        val data = arg2 as AssignmentUI2
        // If the binding has no view model, the click does nothing.
        val viewModel = holderClazz.viewModel ?: return
        // check if assignment is a google classroom assignment
        if (data.googleClassroomId.isNotEmpty()) {
          with(data) {
            // transform to the assignment ui
            // to be able to preview the google classroom assignment
            val assignmentUI =
                AssignmentUI(
                    title = title,
                    dueDate = AppUtils.formatCalendar(dueOn),
                    formattedDueDate = AppUtils.formatCalendarWithLocalePattern(dueOn),
                    instructions = instructions,
                    attachments =
                        links
                            .map { recordUrl ->
                              AttachmentUI(
                                  fileName = recordUrl.url,
                                  url = recordUrl.url,
                                  mimeType = DocumentType.LINK.name
                              )
                            } + attachments,
                    alternateLink = alternateLink
                )
            viewModel.navigate(
                PreviewGoogleClassroomAction(
                    assignment = assignmentUI
                )
            )
          }
          return
        }
        with(data) {
          // navigate to submit assignment
          if (data.submission.status == SubmissionState.NONE ||
              data.submission.status == SubmissionState.TURNED_IN ||
              data.submission.status == SubmissionState.RESUBMISSION_REQUIRED
          ) {
            viewModel.navigate(
                SubmitAssignmentAction(
                    assignmentId = id
                )
            )
          } else if (data.submission.status == SubmissionState.GRADED) {
            // if assignment is graded, navigate to view assignment
            viewModel.navigate(
                ViewAssignmentDirections(
                    assignmentId = id
                )
            )
          }
        }
      }
      9 -> {
        // This is an unchecked cast to a function type. The folder is wrapped in a
        // DocumentFileOpenEvent before the function is called.
        val clazz = arg1 as (DocumentFileOpenEvent) -> Unit
        val data = arg2 as DocumentFolder
        clazz.invoke(DocumentFileOpenEvent(data))
      }
      10 -> {
        val clazz = arg1 as MaterialDatePicker<*>
        val data = arg2 as DateQuestionViewHolder
        val rootView = data.binding.root
        // The fragment manager is reached by casting the root's context to Hilt's
        // FragmentContextWrapper and its baseContext to FragmentActivity. A view inflated under
        // any other context throws ClassCastException here. The picker is shown with a null tag.
        clazz.show(
            ((rootView.context as ViewComponentManager.FragmentContextWrapper).baseContext
                as FragmentActivity).supportFragmentManager,
            null
        )
      }
      11 -> {
        val clazz = arg1 as MaterialDatePicker<*>
        // Follows the same steps as case 10, with the second date question holder.
        val data = arg2 as DateQuestionViewHolder2
        val rootView = data.binding.root
        clazz.show(
            ((rootView.context as ViewComponentManager.FragmentContextWrapper).baseContext
                as FragmentActivity).supportFragmentManager,
            null
        )
      }
      12 -> {
        val adapter = arg1 as QuestionAdapter
        val data = arg2 as ESignatureQuestion
        // Assigning a new Resource that carries the question's id is how the click reaches
        // whatever observes resourceEvent.
        adapter.viewModel.resourceEvent.value =
            Resource(data.id)
      }
      13 -> {
        val clazz = arg1 as StreamsAdapter
        val data = arg2 as AnnouncementStreamItem
        // Cases 13, 15 and 17 each hand their stream item to the same onStreamClicked.
        clazz.viewModel.onStreamClicked(data)
      }
      14 -> {
        val clazz = arg1 as AnnouncementViewHolder
        val data = arg2 as AnnouncementStreamItem
        with(clazz.binding) {
          // expandButton is reset on every click, but the attachments are toggled only when the
          // item has some.
          expandButton.reset()
          if (data.attachments.isNotEmpty()) {
            attachments.toggleExpanded()
          }
        }
      }
      15 -> {
        val clazz = arg1 as StreamsAdapter
        val data = arg2 as AssessmentStreamItem
        clazz.viewModel.onStreamClicked(data)
      }
      16 -> {
        val clazz = arg1 as AssessmentViewHolder
        val data = arg2 as AssessmentStreamItem
        clazz.binding.run {
          expandButton.reset()
          // Unlike the announcement case, this also resets detailsView before toggling the
          // attachments.
          detailsView.reset()
          if (data.attachments.isNotEmpty()) {
            attachmentList.toggleExpanded()
          }
        }
      }
      17 -> {
        val clazz = arg1 as StreamsAdapter
        val data = arg2 as AssignmentStreamItem
        clazz.viewModel.onStreamClicked(data)
      }
      18 -> {
        val clazz = arg1 as AssignmentViewHolder
        val data = arg2 as AssignmentStreamItem
        clazz.binding.run {
          // Follows the same reset and toggle steps as the assessment case, for assignment items.
          expandButton.reset()
          detailsView.reset()
          if (data.attachments.isNotEmpty()) {
            attachmentList.toggleExpanded()
          }
        }
      }
      else -> {
        val data = arg1 as Dialog
        val clazz = arg2 as SelectionBottomSheetDialog<*>
        // expand the bottom sheet fully
        with(data) {
          // Only a BottomSheetDialog is expanded; any other Dialog goes straight to the header
          // changes. With skipCollapsed set, the sheet is not left in the collapsed state.
          if (this is BottomSheetDialog) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
          }
        }
        // hide title view
        clazz.binding.titleView.isGone = true
        // show back button view
        clazz.binding.backButton.isVisible = true
      }
    }
  }
}
