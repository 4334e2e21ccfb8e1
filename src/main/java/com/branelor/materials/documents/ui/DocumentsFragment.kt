/*
 * Lists the documents of the current folder and moves among folders. The adapter is created once
 * in onFragmentCreated, before onBindingInflated attaches it to the list. setupViews then wires
 * the view model to the UI. The token flow either asks for the selected class or sets
 * selectedFolderIdState to FOLDER_PARENT, which the selectedFolderIdState observer loads.
 * currentFolderState is observed twice: once through a FunctionObserverAdapter and once to update
 * isRoot and scroll to the breadcrumb's last folder. notifyDataSource messages go to the parent,
 * jump to an id or reload. viewStateLive switches the progress, list and empty views, and search
 * queries are debounced into listViewModel.search.
 */
package com.branelor.materials.documents.ui

import app.documents2.DocumentsAdapter
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.asLiveData
import base.setDebouncingQueryTextListener
import com.branelor.core_ui.SharedMenuViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sanardo.R
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.documents.databinding.DocumentsListBinding as DocumentsFragmentBinding
import download.DownloadFileManager
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.tallera.handlers.FunctionObserverAdapter
import app.ui2.SearchMenuListener
import app.documents.DocumentsFragmentListener
import app.documents.DocumentsEventHandler
import options.DocumentOptionsMapper

@AndroidEntryPoint
class DocumentsFragment : Hilt_DocumentsFragment<DocumentsFragmentBinding>() {

    val listViewModel by viewModels<DocumentsListViewModel>()
    val sharedMenuViewModel by activityViewModels<SharedMenuViewModel>()
    /**
     * Assigned in setupViews from the toolbar menu.
     */
    private lateinit var searchItem: MenuItem
    lateinit var searchView: SearchView
    private var documentOptions: DocumentOptions? = null

    /** The document whose action was picked last (its download and share use it). */
    lateinit var selectedDocument: DocumentOptions

    @Inject
    lateinit var mapper: DocumentOptionsMapper
    lateinit var adapter: DocumentsAdapter
    @Inject
    lateinit var downloadFileManager: DownloadFileManager

    override fun getViewModel() = listViewModel
    override fun getLayoutResId() = R.layout.documents_fragment

    override fun onFragmentCreated() {
        // Keeps the existing adapter when this runs again on the same instance, so list state held
        // in it is not rebuilt.
        if (!::adapter.isInitialized) {
            adapter =
                DocumentsAdapter(listViewModel, DocumentsEventHandler(this, 3))
        }
    }

    override fun onBindingInflated() {
        binding.apply {
            viewModel = listViewModel
            lifecycleOwner = viewLifecycleOwner
            refreshLayout.apply {
                setOnRefreshListener {
                    // The swipe spinner is stopped at once; loading is shown through viewStateLive
                    // instead.
                    isRefreshing = false
                    listViewModel.refreshList()
                }
            }
            // Attaches the adapter only when the list has none, so a new view does not reset an
            // adapter already in place.
            if (documentsList.adapter !is DocumentsAdapter) {
                documentsList.adapter = adapter
            }
        }

        // The callback is enabled and bound to the view's lifecycle. While the view exists, each
        // back press goes to goToParent and never reaches the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    listViewModel.goToParent()
                }
            }
        )
        binding.apply {
            actionButton.setOnClickListener {
                listViewModel.setInSelectionMode(true)
            }
            breadCrumb.setListener(DocumentsFragmentListener(this@DocumentsFragment))
        }
    }

    /**
     * Id of a document to open once the views are set up; 0 when there is none.
     * */
    var pendingDocumentId = 0L

    /*
    * opens a downloaded document
    * */
    private val documentDetailsHandler: (Uri) -> Unit = { uri ->
        startActivity(
            Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadFileManager.unregisterReceiver(requireActivity())
    }

    override fun setupViews() {
        binding.apply {
            // Returning true marks the menu click as handled.
            toolbar.menu.findItem(R.id.menu_view_details).setOnMenuItemClickListener {
                listViewModel.openCurrentFolderDetails()
                true
            }
        }

        // 0 means no pending document. The load runs in the fragment's scope, not the view's.
        if (pendingDocumentId != 0L) {
            lifecycleScope.launch {
                listViewModel.loadFolder(pendingDocumentId, DocumentAction.Open, this@DocumentsFragment)
            }
        }

        // With refresh set, the title is blank and the subtitle comes from the selected class;
        // otherwise both come from the organization states, and a null gives "".
        if (sharedMenuViewModel.refresh.value == true) {
            listViewModel.setTitle("")
            listViewModel.setSubTitle(listViewModel.classesFlow.value.data.subTitle)
        } else {
            listViewModel.setTitle(listViewModel.organizationIds.value?.name.orEmpty())
            listViewModel.setSubTitle(listViewModel.organizationNames.value?.name.orEmpty())
        }
        // Only FOLDER_PARENT triggers a load here; other ids are ignored by this observer.
        listViewModel.selectedFolderIdState.observe(viewLifecycleOwner) { id ->
            if (id == Constants.FOLDER_PARENT) listViewModel.loadFolder(
                id,
                DocumentAction.Open,
                this@DocumentsFragment
            )
        }
        // readToken finishes before collection starts. collect suspends for the lifetime of the
        // view's scope, so nothing placed after it in this block would run.
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.readToken(this@DocumentsFragment)
            // For each token, a non-null refresh token leads to getSelectedClass; a null one sets
            // FOLDER_PARENT, which the observer above then loads.
            listViewModel.viewToken.collect { token ->
                token.platformRefreshToken?.let {
                    listViewModel.getSelectedClass(
                        this@DocumentsFragment,
                        listViewModel.selectedFolderIdState
                    )
                }
                // Signed out, the school's Home level is asked for the same way.
                if (token.platformRefreshToken == null) listViewModel.selectedFolderIdState.value = Constants.FOLDER_PARENT
            }
        }
        // The opened folder's documents go to the list (DocumentsEventHandler kind 5).
        listViewModel.currentFolderState.filterNotNull().asLiveData().observe(viewLifecycleOwner, FunctionObserverAdapter(5, DocumentsEventHandler(this, 5)))
        // Example: documents [parent, id 7, id 9] with a breadcrumb ending in 9 give index 2. The
        // list scrolls to 2, and isRoot is set to true because the first item is the parent.
        // Nothing here sets isRoot back to false.
        listViewModel.currentFolderState.asLiveData().observe(viewLifecycleOwner) { folder ->
            val currentFolder = folder?.documents.orEmpty()
            if (currentFolder.isNotEmpty()) {
                if (currentFolder[0].id == Constants.FOLDER_PARENT) listViewModel.isRoot =
                    true
                val indexOfValue = currentFolder.indexOfFirst { documentModel ->
                    documentModel.id == listViewModel.breadCrumbData[listViewModel.selectedFolderIdState.value]?.lastOrNull()
                }
                // indexOfFirst gives -1 when no item matches; the list scrolls only when the index
                // reaches BREAD_CRUMB_POSITION_FIRST.
                if (indexOfValue >= Constants.BREAD_CRUMB_POSITION_FIRST) viewLifecycleOwner.lifecycleScope.launch { binding.documentsList.scrollToPosition(indexOfValue) }
            }
        }
        // Collection pauses while the view is below STARTED and resumes when it starts again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            listViewModel.notifyDataSource.collect { message ->
                when (message) {
                    is NotifyMessage.GoToParent -> listViewModel.goToParent()
                    is NotifyMessage.GoTo -> listViewModel.selectedFolderIdState.value =
                        message.id
                    is NotifyMessage.Reload -> listViewModel.refreshList()
                }
            }
        }
        listViewModel.viewStateLive.observe(
            viewLifecycleOwner,
            EventObserver { resource ->
                binding.apply {
                    // Loading hides the list and the empty text and shows the progress text from
                    // the resource id; otherwise the list is shown.
                    if (resource.showProgressBar) {
                        progressBar.isVisible = true
                        emptyListText.isVisible = false
                        documentsList.isVisible = false
                        loadingProgress.isVisible = true
                        loadingProgress.text = getString(resource.loadingProgress)
                    } else {
                        progressBar.isVisible = false
                        documentsList.isVisible = true
                        loadingProgress.isVisible = false
                    }
                    // These run after the branch, so showNoData decides the empty text even while
                    // loading.
                    emptyListText.isVisible = resource.showNoData
                    emptyIcon.isVisible = resource.showEmptyIcon
                }
            }
        )

        searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        // The cast throws if the menu item's action view is not a SearchView.
        searchView = searchItem.actionView as SearchView
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        // Queries are debounced by the helper, which is tied to this lifecycle, before each one
        // reaches search.
        searchView.setDebouncingQueryTextListener(lifecycle) { query ->
            listViewModel.search(query)
        }
        searchItem.setOnActionExpandListener(SearchMenuListener(0, DocumentsFragmentListener(this)))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** Handles the option picked on an item's action sheet (kind 1 of DocumentsEventHandler). */
    val documentClickListener: (Any?) -> Unit = DocumentsEventHandler(this, 1)
}
