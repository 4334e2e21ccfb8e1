/*
 * Shows an assignment's title, due date, instructions and attachments, all read from navigation
 * arguments, and can open the assignment's link in another app. setupViews fills the binding from
 * navArgs.assignment and hides any section whose data is empty. It also wires the clicks: the
 * action button opens the link, the toolbar goes back, and the instructions and attachments each
 * get a ClassroomClickListener built with this fragment and a code. refreshAttachments gives that
 * listener access to the private expand toggle.
 */
package com.branelor.app.submit_assignment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.sanardo.R

import app.submit_assignment.databinding.AssignmentDetailsBaseBinding
import app.submitassignment.ClassroomClickListener
import app.submitassignment.PreviewGoogleClassroomFragmentArgs
import app.ui.NavigationViewModel

class PreviewGoogleClassroomFragment :
    Hilt_PreviewGoogleClassroomFragment<AssignmentDetailsBaseBinding>() {

    /**
     * Renaming the JVM getter stops it clashing with the getViewModel() override below, because
     * both would otherwise have the same JVM name and no parameters.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: SubmitAssignmentViewModel by viewModels()

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun getLayoutResId() = R.layout.preview_google_classroom_fragment

    override fun setupViews() = with(binding) {
        toolbar.title = navArgs.assignment.title
        dueDateView.text = getString(
            R.string.due_date_at,
            navArgs.assignment.dueDate,
            navArgs.assignment.dueTime
        )
        // The heading and the body are shown or hidden together, so an assignment with no
        // instructions shows no empty heading.
        tvInstructionsTitle.visibility =
            if (navArgs.assignment.instructions.isNotEmpty()) View.VISIBLE else View.GONE
        tvInstructions.visibility =
            if (navArgs.assignment.instructions.isNotEmpty()) View.VISIBLE else View.GONE
        tvAttachmentTitle.visibility =
            if (navArgs.assignment.attachments.isNotEmpty()) View.VISIBLE else View.GONE
        attachmentsList.visibility =
            if (navArgs.assignment.attachments.isNotEmpty()) View.VISIBLE else View.GONE
        // The list gets its data even when it is hidden, so it already holds the attachments if it
        // is shown later.
        attachmentsList.setAttachments(navArgs.assignment.attachments)
        tvInstructions.setText(navArgs.assignment.instructions, TextView.BufferType.SPANNABLE)
        actionButton.setOnClickListener { openGoogleClassroom() }
        tvInstructions.setOnClickListener(ClassroomClickListener(this@PreviewGoogleClassroomFragment, 1))
        attachmentsList.setOnClickListener(ClassroomClickListener(this@PreviewGoogleClassroomFragment, 2))
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun openGoogleClassroom() {
        // An empty link becomes null through ifEmpty, so the method returns early. Otherwise the
        // string is parsed to a Uri for the view intent.
        val urlIntent = navArgs.assignment.alternateLink.ifEmpty { null }?.toUri() ?: return
        // A failure, such as no installed app that can open the link, is only printed, and the
        // screen stays as it was.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, urlIntent))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expands or collapses both the attachment list and the instruction text in one step. It then
     * re-applies the visibility rule, so an assignment without attachments keeps its list gone.
     */
    private fun onAttachmentsClick() = with(binding) {
        attachmentsList.toggleExpanded()
        tvInstructions.toggle()
        attachmentsList.visibility =
            if (navArgs.assignment.attachments.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Resolved lazily from the fragment's arguments on first access. setupViews,
     * openGoogleClassroom and onAttachmentsClick all read the assignment through it.
     */
    val navArgs: PreviewGoogleClassroomFragmentArgs by navArgs()

    /** The instructions' and attachments' expand toggle, as the extracted click listener calls it. */
    fun refreshAttachments() = onAttachmentsClick()
}
