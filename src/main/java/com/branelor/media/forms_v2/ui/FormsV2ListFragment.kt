/*
 * Shows the paged forms list, wiring a toolbar search box to SearchQueryListener and feeding the
 * view model's paged list into a FormsV2Adapter. setupViews creates the adapter before it starts
 * observing, so the adapter exists when the first page arrives. A later screen can leave a Boolean
 * "formResult" in this screen's saved state; when it is true, the list refreshes. The result is
 * removed after each delivery.
 */
package com.branelor.media.forms_v2.ui

import android.app.SearchManager
import android.content.Context
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.forms.list.FormsV2Adapter
import app.forms.list.SearchQueryListener
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import forms2.FormsListBinding
import kotlinx.coroutines.Job

@AndroidEntryPoint
class FormsV2ListFragment : Hilt_FormsV2ListFragment<FormsListBinding>() {
    val formsViewModel: FormsV2ListViewModel by viewModels()
    lateinit var searchView: SearchView

    lateinit var adapter: FormsV2Adapter

    lateinit var textChangeCountDownJob: Job

    override fun setupViews() {
        val menuItem =
            binding.toolbar.menu.findItem(R.id.menu_search)
        // The cast throws ClassCastException if the menu_search item's action view is not a
        // SearchView.
        searchView = menuItem.actionView as SearchView
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setOnQueryTextListener(SearchQueryListener(this))
        adapter = FormsV2Adapter(formsViewModel)
        binding.rvFormsList.adapter = adapter

        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        formsViewModel.pagedList.observe(viewLifecycleOwner) { pagedList ->
            adapter.submitList(pagedList)
        }
        val onFormResult: (Boolean) -> Unit = { submitted ->
            if (submitted) {
                formsViewModel.pagingController.refresh()
            }
        }
        // When the back stack entry or its handle is null, no result observer is registered and
        // returned results go unseen.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Boolean>("formResult")
                .observe(viewLifecycleOwner) { result ->
                    onFormResult(result)
                    // Consume the result so it is not delivered again
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("formResult")
                }
        }
    }

    override fun getViewModel(): NavigationViewModel =
        formsViewModel

    override fun getLayoutResId(): Int = R.layout.forms_v2_list_fragment

    override fun onBindingInflated() {
        // Sets the layout's mModel variable so the layout's expressions can reach the view model.
        binding.mModel = formsViewModel
    }
}
