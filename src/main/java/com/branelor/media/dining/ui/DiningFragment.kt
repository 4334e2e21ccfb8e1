/*
 * Shows the dining screen: a toolbar whose title, subtitle and filter submenu follow the view
 * model, and a recycler list fed by the view model's paged menus. onFragmentCreated builds the
 * adapter around the view model. setupViews attaches the adapter and inflates the toolbar menu.
 * onViewReady wires every LiveData to the views and the adapter. Toolbar clicks go back to the
 * view model by item id, which closes the loop with the submenu built from the queries, and
 * onDestroyView detaches the adapter.
 */
package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import dining.binding.DiningFragmentBinding
import activity.flows.ClickHandler
import app.layouts.DiningAdapter
import app.layouts.DiningEventHandler
import com.branelor.core_ui.performSectionsMenuNavigation
import androidx.paging.PagedList
import app.assessment.network.Menu

@AndroidEntryPoint
class DiningFragment : Hilt_DiningFragment<DiningFragmentBinding>() {

    lateinit var diningAdapter: DiningAdapter
    @get:JvmName("viewModelProperty")
    val viewModel: DiningViewModel by viewModels()
    override fun getLayoutResId(): Int = R.layout.dining_fragment

    override fun onViewReady() {
        viewModel.organizationUpdates.observe(viewLifecycleOwner, { name ->
            binding.toolbar.title = name
        })
        // Unchecked cast to the element type the adapter expects; a list of other items would only
        // fail later, when rows are bound.
        viewModel.data.observe(viewLifecycleOwner, { pagedList ->
            diningAdapter.submitList(pagedList as PagedList<Menu>)
        })
        viewModel.checkApiFetchStatus.observe(viewLifecycleOwner, { state ->
            diningAdapter.networkState = state
        })
        viewModel.selectedQuery.observe(viewLifecycleOwner, { query ->
            binding.toolbar.subtitle = query?.name
        })
        viewModel.diningStatus.observe(viewLifecycleOwner, { status ->
            diningAdapter.status = status
        })
        viewModel.section.observe(viewLifecycleOwner, DiningEventHandler(this, 0))
        viewModel.selectedQuery.observe(viewLifecycleOwner, DiningEventHandler(this, 3))
        viewModel.diningStatus.observe(viewLifecycleOwner, DiningEventHandler(this, 4))
        // The filter's submenu holds the queries, each under its id (the toolbar's click selects it).
        viewModel._queries.observe(viewLifecycleOwner, { queries ->
            binding.toolbar.menu.findItem(R.id.menu_filter).subMenu?.run {
                clear()
                // Group 0, item id taken from the query id and order from its position, so a
                // toolbar click can hand that id back to selectQueryById; a null list just leaves
                // the submenu empty.
                queries.orEmpty().forEach { add(0, it.id.toInt(), it.position, it.name) }
            }
        })
    }

    override fun setupViews() {
        binding.menusRecyclerView.adapter = diningAdapter
        binding.toolbar.inflateMenu(R.menu.dining_menu)
        binding.bDiningDisclaimer.setOnClickListener(ClickHandler(26, this))
        // Every item, including the filter entry itself, goes through selectQueryById, and an id
        // with no matching query clears the selection; returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.selectQueryById(it.itemId.toLong())
            true
        }
        binding.cvProfile.setOnClickListener {
            this@DiningFragment.performSectionsMenuNavigation()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter destroys its rows' lifecycles, so their observers let go of the old views.
        binding.menusRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    override fun onFragmentCreated() {
        // diningAdapter is lateinit, so it must be set here before setupViews or onViewReady touch
        // it, or they throw UninitializedPropertyAccessException.
        diningAdapter = DiningAdapter(viewModel)
    }

    override fun getViewModel(): NavigationViewModel
        = viewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
