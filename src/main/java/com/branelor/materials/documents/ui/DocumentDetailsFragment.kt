/*
 * Shows the details of one document. When the fragment is created, a coroutine fetches the file
 * info for navArgs.documentId on the view model's dispatcher and maps it with the view model's
 * mapper. The result is stored in the view model's documentDetail state. The binding receives that
 * view model in setupViews, and its lifecycle owner is set in onBindingInflated.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.documents.DocumentDetailsArgs
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.documents.databinding.DocumentDetailsBinding as DocumentDetailsFragmentBinding
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DocumentDetailsFragment :
    Hilt_DocumentDetailsFragment<DocumentDetailsFragmentBinding>() {

    val navArgs by navArgs<DocumentDetailsArgs>()
    private val detailsViewModel by viewModels<DocumentDetailsViewModel>()

    override fun getLayoutResId() = R.layout.document_details_fragment
    override fun getViewModel() = detailsViewModel

    override fun onFragmentCreated() {
        // The block starts only once the lifecycle is at least CREATED, and it is cancelled when
        // the fragment is destroyed, so a lookup still running then is dropped.
        lifecycleScope.launchWhenCreated {
            with(detailsViewModel) {
                // withContext runs the lookup on the injected dispatcher and suspends until it
                // returns; the assignment below resumes on lifecycleScope's main dispatcher.
                val fileInfo = withContext(dispatcher) { getFileInfo(navArgs.documentId) }
                // Assigning a value equal to the current one emits nothing, because StateFlow
                // compares values with equals.
                documentDetail.value = mapper.mapToDocumentDetail(fileInfo)
            }
        }
    }

    override fun onBindingInflated() {
        binding.apply {
            // Setting the view's lifecycle owner lets bound LiveData update the layout while the view lives.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun setupViews() {
        binding.apply {
            viewModel = this@DocumentDetailsFragment.detailsViewModel
        }

        binding.toolbar.setNavigationOnClickListener {
            // Pops this destination and returns to the previous one on the back stack.
            findNavController().popBackStack()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
