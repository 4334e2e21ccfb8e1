package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.EmptyResult
import app.ui.NavigationViewModel
import navigation.NavigationEvent
import timber.log.Timber

/**
 * The threads list's base: inflates the layout's binding (null once the view is gone), then
 * hands the fragment its arguments, its views and its view model, and carries out the view
 * model's navigation events.
 */
abstract class BaseFragmentMVVM<LayoutBinding : ViewDataBinding> : Fragment() {

    var binding: LayoutBinding? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getBaseViewModel(): NavigationViewModel

    open fun handleArguments() {
    }

    open fun onViewCreated() {
    }

    open fun bindViewModel() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated: LayoutBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        inflated.lifecycleOwner = viewLifecycleOwner
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleArguments()
        onViewCreated()
        bindViewModel()
        getBaseViewModel().navigationEvent.observe(viewLifecycleOwner) { event ->
            when (val state = event?.getContentIfNotHandled()) {
                // Navigates only when the current destination has the action; else it is logged.
                is NavigationEvent -> if (findNavController().currentDestination?.getAction(state.directions.actionId) != null) {
                    findNavController().navigate(state.directions)
                } else {
                    Timber.e("Action: " + state.directions.actionId + " not found")
                }
                is EmptyResult -> findNavController().navigateUp()
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
