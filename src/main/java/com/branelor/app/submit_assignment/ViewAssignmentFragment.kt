/*
 * Shows one assignment and wires its views to SubmitAssignmentViewModel. onBindingInflated starts
 * loading with the navigation argument and hands the view model to the layout. setupViews observes
 * the view model's LiveData to enable buttons, fill the attachment list and adapter, show progress
 * and scroll. While the view is started, it also collects two flows: actionsFlow goes to
 * SubmitStateCollector and events become toasts. A back press calls submitAttachments and then
 * navigates up.
 */
package com.branelor.app.submit_assignment

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.submit_assignment.databinding.AssignmentListBinding
import app.submitassignment.AttachmentAdapter
import app.submitassignment.ViewAssignmentFragmentArgs
import app.ui.NavigationViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.work.WorkManager
import app.submitassignment.AssignmentObserver
import app.submitassignment.SubmitStateCollector

@AndroidEntryPoint
class ViewAssignmentFragment :
    Hilt_ViewAssignmentFragment<AssignmentListBinding>() {

    val navArgs: ViewAssignmentFragmentArgs by navArgs()

    /**
     * The JVM name keeps this property's getter from clashing with the getViewModel() override
     * below.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: SubmitAssignmentViewModel by viewModels()

    /**
     * Assigned in setupViews; reading it before then throws.
     */
    lateinit var adapter: AttachmentAdapter

    override fun getLayoutResId(): Int {
        return R.layout.view_assignment_fragment
    }

    /**
     * The controller is looked up on first use, during a back press, when the fragment is
     * attached.
     */
    val lazyNavigation = lazy {
        findNavController()
    }

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun setupViews() {

        binding.headerLayout.announceForAccessibility(
            getString(R.string.title_view_assignment_fragment)
        )

        binding.tvInstructions.setOnClickListener {
            resetAttachments()
        }
        binding.attachmentList.setOnClickListener {
            resetAttachments()
        }

        // A null value counts as no changes, so the save button stays disabled.
        viewModel.hasChanges.observe(viewLifecycleOwner) { changes ->
            binding.saveButton.isEnabled = changes == true
        }
        viewModel.assignment.observe(viewLifecycleOwner) { assignment ->
            binding.attachmentList.setAttachments(assignment.attachments)
        }
        // The submitted response, the grade and the teacher's feedback.
        viewModel.assignment.observe(viewLifecycleOwner, AssignmentObserver(this)::invoke)

        binding.haveQuestionView.setOnSendMessageClickListener { message ->
            viewModel.sendMessage(message)
        }

        viewModel.selectedPosition.observe(viewLifecycleOwner) { position ->
            binding.recyclerView.smoothScrollToPosition(position)
        }

        // Collects only while the view is at least started, and builds a new SubmitStateCollector
        // for each value.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.actionsFlow.collect { message ->
                SubmitStateCollector(this@ViewAssignmentFragment).emit(message)
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading == true
        }

        // Created before the attachments and selectedIndex observers below, because both use it.
        adapter = AttachmentAdapter(viewModel)
        binding.recyclerView.adapter = adapter

        viewModel.attachments.observe(viewLifecycleOwner) { attachments ->
            adapter.submitList(attachments)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        // The question view is disabled while the loading resource's data is true.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.haveQuestionView.isEnabled = !loading.data
        }

        viewModel.selectedIndex.observe(viewLifecycleOwner) { index ->
            adapter.notifyItemChanged(index)
        }

        viewModel.isEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.submitButton.isEnabled = enabled
        }

        // The callback is bound to this fragment's lifecycle, so it is removed once the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // submitAttachments starts its work before navigateUp lets the view model be
                // cleared.
                viewModel.submitAttachments()
                lazyNavigation.value.navigateUp()
            }
        })
    }

    // Toggles the attachments list and the description
    fun resetAttachments() {
        val expandableLayout: ExpandableAttachmentList = binding.attachmentList
        expandableLayout.toggleExpanded()
        binding.tvInstructions.toggle()
    }

    override fun onBindingInflated() {
        viewModel.loadAssignment(navArgs.assignmentId)

        binding.lifecycleOwner = viewLifecycleOwner

        // Exposes the view model to the layout's binding expressions; the lifecycleOwner set above
        // lets those expressions observe LiveData.
        binding.viewModel = viewModel
    }

    /** The app's WorkManager, which runs the "ask the teacher" message work; looked up once the fragment is attached. */
    val workManager = lazy { WorkManager.getInstance(requireContext()) }
}
