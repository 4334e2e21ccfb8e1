/*
 * Runs the assignment submission screen by linking the layout's views to a
 * SubmitAssignmentViewModel. Taps call view-model methods, and the results come back through
 * LiveData observers and flow collectors that update views or start the next step. For example, a
 * tap on the add button leads to the permission check, then the picker, then the picked
 * attachment, then its upload info, then the upload. onBindingInflated stores the assignment id
 * from the navigation arguments and attaches the view model to the binding. setupViews registers
 * every listener and observer against viewLifecycleOwner.
 */
package com.branelor.app.submit_assignment

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.submit_assignment.databinding.SubmitAssignmentFormBinding
import app.submitassignment.AttachmentAdapter
import app.submitassignment.SubmitAssignmentCallbacks
import app.submitassignment.SubmitAssignmentClickListener
import app.submitassignment.SubmitAssignmentFragmentArgs
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.work.WorkManager

@AndroidEntryPoint
class SubmitAssignmentFragment :
    Hilt_SubmitAssignmentFragment<SubmitAssignmentFormBinding>() {

    /**
     * Without this rename, the property's JVM getter would be getViewModel(), which clashes with
     * the getViewModel() override below that returns NavigationViewModel.
     */
    @get:JvmName("viewModelProperty")
    val viewModel by viewModels<SubmitAssignmentViewModel>()

    private val navArgs: SubmitAssignmentFragmentArgs by navArgs()

    /**
     * This is lazy because requireContext() throws until the fragment is attached. The resolver is
     * passed to uploadAttachment so it can read the picked content.
     */
    private val contentResolver by lazy {
        requireContext().contentResolver
    }

    /**
     * Assigned in setupViews before the attachment list observer that uses it. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AttachmentAdapter

    override fun setupViews() {
        binding.titleText.announceForAccessibility(
            getString(R.string.title_submit_assignment_screen)
        )
        binding.submitButton.setOnClickListener {
            viewModel.turnInSubmission()
        }
        binding.attachmentList.setOnClickListener {
            viewModel.toggleUploadViewVisibility()
        }
        viewModel.attachmentsListExpanded.observe(viewLifecycleOwner) { expanded ->
            binding.attachmentList.isVisible = expanded
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.errorView.setErrorMessage(message)
        }
        binding.errorView.setOnSendMessageClickListener { message ->
            viewModel.sendMessage(message)
        }
        viewModel.connectionErrorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Collection pauses while the view lifecycle is below STARTED. Losing the network disables
        // the submit button through isFabEnabled, and regaining it enables the button again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isNetworkAvailable.collect {
                if (!it) {
                    viewModel.setFabIsEnabled(false)
                } else {
                    viewModel.setFabIsEnabled(true)
                }
            }
        }
        viewModel.isFabEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.submitButton.isEnabled = enabled
        }
        // The adapter receives the view model so that row events can reach it.
        adapter = AttachmentAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        viewModel.attachmentList.observe(viewLifecycleOwner) { attachments ->
            adapter.submitList(attachments)
        }
        // A tapped row (its index) opens the attachment viewer.
        viewModel.selectedIndex.observe(viewLifecycleOwner, SubmitAssignmentCallbacks(5, this))
        binding.addButton.setOnClickListener {
            // This only asks for a check. The picker opens when the observer below sees
            // shouldCheckPermissions become true.
            viewModel.checkPermissions()
        }
        viewModel.shouldCheckPermissions.observe(viewLifecycleOwner) { shouldCheck ->
            if (shouldCheck) {
                viewModel.openAttachmentPicker()
            }
        }
        // Null emissions are skipped. Each non-null attachment requests upload info, and the
        // observer on uploadAttachmentInfo then starts the actual upload.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.attachment.collect {
                if (it != null) {
                    viewModel.requestUploadAttachmentInfo(it)
                }
            }
        }
        viewModel.uploadAttachmentInfo.observe(viewLifecycleOwner) { info ->
            viewModel.uploadAttachment(info, contentResolver)
        }
        viewModel.shouldOpenSettings.observe(viewLifecycleOwner) { shouldOpen ->
            if (shouldOpen) {
                viewModel.openAppSettings(requireContext())
            }
        }
        // Only a true value acts here. A false value leaves the attachment list and focus
        // unchanged.
        viewModel.turnedInSubmission.observe(viewLifecycleOwner) { turnedIn ->
            if (turnedIn) {
                clearAttachments()
            }
        }
        // The callback is tied to the fragment's lifecycle and is enabled from the start. Back
        // presses pop this screen off the navigation stack instead of using the activity's default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.submit_assignment_fragment
    }

    override fun getViewModel(): NavigationViewModel {
        return viewModel
    }

    override fun onBindingInflated() {
        // The assignment id comes from the navigation arguments and is stored before the view
        // model is bound to the layout.
        viewModel.saveSubmissionInfo(navArgs.assignmentId)
        binding.apply {
            // The layout needs a lifecycle owner for its LiveData-bound expressions to refresh.
            this.lifecycleOwner = this@SubmitAssignmentFragment.viewLifecycleOwner
            this.viewModel = this@SubmitAssignmentFragment.viewModel
        }
    }

    /**
     * This toggles the attachment list's expanded state rather than setting it to a fixed value,
     * then removes focus from the submit button.
     */
    fun clearAttachments() {
        binding.attachmentList.toggleExpanded()
        binding.submitButton.clearFocus()
    }

    /** The app's WorkManager, which runs the "ask the teacher" message work; looked up once the fragment is attached. */
    val workManager = lazy { WorkManager.getInstance(requireContext()) }

    /** Opens the attachments sheet (files, link, Drive) once the storage permission is granted; what it adds joins the submission. */
    private fun SubmitAssignmentViewModel.openAttachmentPicker() = SubmitAssignmentClickListener(2, this@SubmitAssignmentFragment).onClick(binding.addButton)
}
