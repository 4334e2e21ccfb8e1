/*
 * Shows the combined feed as a paged RecyclerView list with row dividers and a toolbar menu,
 * driven by ValsaLinViewModel. The adapter is built in onFragmentCreated and attached in
 * setupViews. onViewReady ties the LiveData observers to the view lifecycle. The result launchers
 * and the toolbar click listener all hand off to ValsaLinMenuCallback instances, told apart by
 * their index.
 */
package com.branelor.app.home.combined.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.tallera.handlers.FunctionObserverAdapter
import pelritia.ValsaLinAdapter
import pelritia.ValsaLinMenuCallback
import pelritia.ValsaLinObserver
import app.databinding3.ValsaLinBinding
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as b_2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as c_2
import com.branelor.core_ui.SharedMenuViewModel
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

@AndroidEntryPoint
class ValsaLinFragment : Hilt_ValsaLinFragment<ValsaLinBinding>() {

    override fun getLayoutResId(): Int
        = R.layout.combined_feed_fragment

    override fun getViewModel(): ValsaLinViewModel
        = viewModel3

    val viewModel3: ValsaLinViewModel by viewModels()

    /**
     * Not delegated with by, so this property holds the Lazy itself. It is scoped to the host
     * activity, so other fragments of that activity get the same instance.
     */
    val sharedMenuViewModel = activityViewModels<SharedMenuViewModel>()

    /**
     * Assigned in onFragmentCreated. Reading it before then, as setupViews does, throws
     * UninitializedPropertyAccessException, so that call must come first.
     */
    lateinit var adapter: ValsaLinAdapter

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * fragment is created. The b_2 contract reports whether the requested permission was granted,
     * as a Boolean.
     */
    val startLauncher = registerForActivityResult(b_2(), ValsaLinMenuCallback(this, 0) as ActivityResultCallback<Boolean>)
    /**
     * The c_2 contract starts another activity and passes its ActivityResult to the callback with
     * index 1.
     */
    val optionsMenuLauncher = registerForActivityResult(c_2(), ValsaLinMenuCallback(this, 1) as ActivityResultCallback<ActivityResult>)


    override fun onViewReady() {
        // Two separate observers on organizationState each receive every school state. Using
        // viewLifecycleOwner detaches them when the view is destroyed.
        viewModel3.organizationState.observe(viewLifecycleOwner, FunctionObserverAdapter(2, ValsaLinObserver(this, 0)))
        viewModel3.organizationState.observe(viewLifecycleOwner, FunctionObserverAdapter(2, ValsaLinObserver(this, 1)))
        viewModel3.selectedFeed.observe(viewLifecycleOwner, FunctionObserverAdapter(2, ValsaLinObserver(this, 2)))

        viewModel3.pagedFeedList.observe(viewLifecycleOwner, FunctionObserverAdapter(2, ValsaLinObserver(this, 3)))

        lifecycleScope.launch {
            // organizationFlow is null when the factory held no source as the view model was
            // built, and the coroutine then ends at once.
            viewModel3.organizationFlow?.collect { }
        }
    }
    override fun onFragmentCreated() {
        adapter = ValsaLinAdapter(viewModel3)
    }

    override fun setupViews() {
        binding.viewModel = viewModel3
        binding.recyclerView.adapter = adapter
        binding.toolbar.inflateMenu(R.menu.combined_feed_menu)
        binding.toolbar.setOnMenuItemClickListener(ValsaLinMenuCallback(this, 2))
        addItemDecoration()
    }

    private fun addItemDecoration() {
        val divider = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )

        // If the drawable cannot be resolved, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
            divider.setDrawable(it)
        }

        binding.recyclerView.addItemDecoration(divider)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
