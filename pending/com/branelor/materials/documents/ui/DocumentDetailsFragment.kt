package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BindingFragment
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DocumentDetailsFragmentBinding
import kotlinx.coroutines.withContext

/**
 * Shows the details of the document whose id arrives in the navigation arguments.
 */
@AndroidEntryPoint
class DocumentDetailsFragment :
    BindingFragment<DocumentDetailsFragmentBinding>() {

    private val navArgs by navArgs<DocumentDetailsArgs>()
    private val detailsViewModel by viewModels<DocumentDetailsViewModel>()

    override val resId = R.layout.document_details_fragment
    override val viewModel: DocumentDetailsViewModel get() = detailsViewModel

    override fun initAdapter() {
        // This work is tied to the fragment's lifecycle, not the view's, so it runs once per
        // fragment instance.
        lifecycleScope.launchWhenCreated {
            with(detailsViewModel) {
                // The file info is fetched on the view model's dispatcher, and the mapped result
                // is then written back on the main scope.
                val fileInfo = withContext(dispatcher) { getFileInfo(navArgs.documentId) }
                documentDetail.value = mapper.mapToDocumentDetail(fileInfo)
            }
        }
    }

    override fun onBindingInflated() {
        binding.apply {
            // Setting the fragment as lifecycle owner lets bound LiveData update the layout.
            lifecycleOwner = this@DocumentDetailsFragment
        }
    }

    override fun setupViews() {
        binding.apply {
            viewModel = this@DocumentDetailsFragment.detailsViewModel
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }
}
