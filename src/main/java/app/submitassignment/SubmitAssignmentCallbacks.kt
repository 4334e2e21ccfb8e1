/*
 * Routes picker results, LiveData values and dialog flags for the submit-assignment screen to the
 * fragment, its view model and its views. The kind code is fixed at construction and picks the
 * reaction. invoke handles most kinds itself, sends kinds 5 and 9 to handleIntegerEvent and kinds
 * 6, 7 and 10 to handleBooleanEvent, and treats any other kind as a list for the adapter. Each
 * branch casts its argument, so an instance must be attached to a source that emits the type its
 * kind expects.
 */
package app.submitassignment

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.sanardo.R
import app.core.Resource
import app.support.AppHelper
import kotlinx.coroutines.launch
import models.LinkUI
import app.ui.AppUtils

internal class SubmitAssignmentCallbacks(
	private val kind: Int,
	private val fragment: SubmitAssignmentFragment,
) : (Any?) -> Unit {

	/**
	 * Kind 5 opens the attachment viewer at the posted index, then posts -1 back so a repeated
	 * observation does not reopen it. Any other kind routed here (9) treats the integer as a
	 * string resource for a snackbar.
	 */
	private fun handleIntegerEvent(it: Int?) {
		when (kind) {
			// -1 means no attachment is selected
			5 -> if (it != -1) {
				val root = fragment.binding.root
				AppHelper.navigateToAttachments(
					root.findNavController(),
					fragment.viewModel.attachments.value ?: emptyList(),
					it!!,
				)
				fragment.viewModel.mutableSelectedIndex.postValue(-1)
			}
			else -> AppUtils.showDefaultSnackbarRes(fragment.binding.root, it!!, true)
		}
	}

	/**
	 * Kind 6 shows or hides the attachment icon. Kind 7 either asks for exit confirmation or
	 * leaves at once. Any other kind routed here (10) hides the keyboard for any non-null value,
	 * whether true or false.
	 */
	private fun handleBooleanEvent(it: Boolean?) {
		when (kind) {
			6 -> fragment.binding.attachmentIcon.visibility =
				if (it!!) View.VISIBLE else View.GONE
			7 -> if (it!!) {
				val ctx = fragment.requireContext()
				// Confirming runs SubmitAssignmentDismissLambda kind 0, which submits the
				// attachments and then navigates up.
				AppUtils.showConfirmDialog(
					ctx,
					R.string.create_exit_title,
					R.string.create_exit_message,
					{ SubmitAssignmentDismissLambda(0, fragment)() },
				)
			} else {
				fragment.findNavController().navigateUp()
			}
			else -> if (it != null) {
				val v: View = fragment.binding.root
				AppUtils.hideKeyboard(v, null)
			}
		}
	}

	override fun invoke(it: Any?) {
		when (kind) {
			0 -> if (it != null) {
				fragment.viewModel.addAttachment(it as Attachment)
			}
			1 -> if (it != null) {
				fragment.viewModel.addLink(it as LinkUI)
			}
			2 -> {
				val i = it as SubmitAction?
				val labelRes = when (i) {
					null -> R.string.submit
					SubmitAction.SUBMIT -> R.string.submit
					SubmitAction.RESUBMIT -> R.string.resubmit
					SubmitAction.MARK_DONE -> R.string.mark_as_done
				}

				fragment.binding.submitButton.setText(fragment.getString(labelRes))
			}
			3 -> {
				val value = it as WorkInfo
				if (value.state == WorkInfo.State.FAILED) {
					fragment.viewModel.showLoading()
				}
				if (value.state == WorkInfo.State.SUCCEEDED) {
					val model = fragment.viewModel
					// On success, WorkSucceededLambda runs in viewModelScope, so it is tied to the
					// view model's lifetime, not to the view's.
					model.viewModelScope.launch(block = WorkSucceededLambda(model))
				}
			}
			4 -> if (it != null) {
				val r = it as Resource<*>
				val failed = r.data as Boolean?
				if (failed != null && failed) {
					val v = fragment.binding.root
					val str = fragment.getString(R.string.error_banner_content)
					AppUtils.showDefaultSnackbar(v, str, true)
					val content = fragment.binding.contentLayout.binding
					content.addButton.isEnabled = true
					content.submitButton.isEnabled = true
				}
			}
			5, 9 -> handleIntegerEvent(it as Int?)
			6, 7, 10 -> handleBooleanEvent(it as Boolean?)
			8 -> {
				val ui = it as AssignmentUI
				// The whole screen stays hidden while the assignment id is empty.
				fragment.binding.root.visibility =
					if (ui.id.isNotEmpty()) View.VISIBLE else View.GONE
				fragment.binding.haveQuestionView.setTeacherHint(ui.teacher.fullName)
			}
			else -> fragment.adapter.submitList(it as List<Nothing>)
		}
	}
}
