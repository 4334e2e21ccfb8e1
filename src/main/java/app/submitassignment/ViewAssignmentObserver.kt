/*
 * Callbacks the view assignment fragment hands to its view model outputs and work state. Each one
 * keeps the fragment, reads its binding or view model only when invoked, and turns a value into
 * UI: a snackbar, a visibility change, an adapter list, navigation, or a coroutine in the view
 * model scope.
 */
package app.submitassignment

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import app.core.Resource
import app.support.AppHelper
import app.utils.ShowConfirmDialog
import app.ui.hideKeyboard
import app.ui.showDefaultSnackbar
import app.ui.showDefaultSnackbarRes
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.sanardo.R
import kotlinx.coroutines.launch

/**
 * Reacts to the state of the message thread work request.
 */
class WorkInfoObserver(private val fragment: ViewAssignmentFragment) : (WorkInfo) -> Unit {
    override fun invoke(workInfo: WorkInfo) {
        // Only the finished states FAILED and SUCCEEDED act; updates in any other state are
        // ignored.
        if (workInfo.state == WorkInfo.State.FAILED) {
            fragment.viewModel.showLoading()
        }
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            val viewModel = fragment.viewModel
            // The coroutine runs in the view model scope, not the view's, so destroying the view
            // does not cancel it.
            viewModel.viewModelScope.launch { OnMessageSentCoroutine(viewModel) }
        }
    }
}

/**
 * Opens the attachment viewer at the selected position, then clears the selection.
 */
class ViewAssignmentObserver(private val fragment: ViewAssignmentFragment):
    (Int?) -> Unit {
    override fun invoke(position: Int?) {
        // -1 marks no selection. Writing -1 back after navigating keeps a repeated delivery of the
        // same index from opening the viewer again.
        if (position != -1) {
            val navController = fragment.requireBinding().root.findNavController()
            // A null attachment list is passed on as an empty list.
            val attachments = fragment.viewModel.attachments.value ?: emptyList()
            AppHelper.navigateToAttachments(navController, attachments, position!!)
            fragment.viewModel.mutableSelectedIndex.value = -1
        }
    }
}

class ShowImageObserver(private val fragment: ViewAssignmentFragment): (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        fragment.requireBinding().statusIcon.visibility = if (show) View.VISIBLE else View.GONE
    }
}

/**
 * Asks for confirmation before leaving when there are changes, otherwise navigates back.
 */
class ShouldChooseAttachmentObserver(private val fragment: ViewAssignmentFragment):
    (Boolean) -> Unit {
    override fun invoke(showDialog: Boolean) {
        if (showDialog) {
            val context = fragment.requireContext()
            // Confirming runs NavigationCallback, which calls submitAttachments before popping the
            // back stack.
            ShowConfirmDialog(
                context = context,
                titleId = R.string.create_exit_title,
                messageId = R.string.create_exit_message,
                action = NavigationCallback(fragment)
            )
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}

/**
 * Binds the submitted content, grade and feedback of the assignment.
 */
class AssignmentObserver(private val fragment: ViewAssignmentFragment): (AssignmentUI) -> Unit {
    override fun invoke(assignment: AssignmentUI) {
        // An assignment with an empty id hides the whole layout.
        fragment.requireBinding().root.visibility =
            if (assignment.id.isNotEmpty()) View.VISIBLE else View.GONE
        // Empty submission text is replaced by a placeholder, while the feedback below gets no
        // such fallback.
        fragment.binding.tvSubmissionContent.text = assignment.submission.content.content.ifEmpty {
            fragment.getString(R.string.empty_submission_text_placeholder)
        }
        // The format receives the grade first and the maximum points second, so grade 8 and max 10
        // fill its slots in that order.
        fragment.binding.tvSubmissionGrade.text = String.format(
            fragment.getString(R.string.submission_grade),
            assignment.submission.grade,
            assignment.maxPoints
        )
        fragment.binding.tvSubmissionFeedback.text = assignment.submission.feedback
    }
}

class SnackbarMessageObserver(private val fragment: ViewAssignmentFragment): (Int) -> Unit {
    override fun invoke(messageId: Int) {
        // Every message is shown as an error snackbar.
        fragment.requireBinding().root
            .showDefaultSnackbarRes(data = messageId, isError = true)
    }
}

class KeyboardObserver(private val fragment: ViewAssignmentFragment): (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // Any non-null value, true or false, hides the keyboard; only null is skipped.
        if (value != null) {
            fragment.requireBinding().root.hideKeyboard(null)
        }
    }
}

class AttachmentsObserver(private val fragment: ViewAssignmentFragment): (List<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: List<*>) {
        // The unchecked cast lets a list of any element type reach submitList without a check on
        // the element type.
        fragment.adapter.submitList(list as List<Nothing>)
    }
}

/**
 * Shows the error banner and enables the action buttons again.
 */
class ShouldShowBannerObserver(private val fragment: ViewAssignmentFragment):
    (Resource<Boolean>?) -> Unit {
    override fun invoke(data: Resource<Boolean>?) {
        // A null resource, null content or false does nothing; only true shows the banner and
        // re-enables both buttons.
        data?.getContentIfNotHandled()?.let { shouldShow ->
            if (shouldShow) {
                fragment.requireBinding().root
                    .showDefaultSnackbar(
                        msg = fragment.getString(R.string.error_banner_content), isError = true
                    )
                val buttons = fragment.binding
                buttons.submitButton.isEnabled = true
                buttons.saveButton.isEnabled = true
            }
        }
    }
}
