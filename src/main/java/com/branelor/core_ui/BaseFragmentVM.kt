/*
 * Fragment base that also observes the navigation view model's navigationEvent, adding the
 * observer from its final onStart.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LambdaDispatcher
import androidx.lifecycle.LifecycleOwner
import app.ui.NavigationViewModel

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract fun getViewModel() : NavigationViewModel

    private var observedViewOwner: LifecycleOwner? = null

    final override fun onStart() {
        super.onStart()
        // One observer per view, scoped to the view lifecycle.
        if (observedViewOwner !== viewLifecycleOwner) {
            observedViewOwner = viewLifecycleOwner
            getViewModel().navigationEvent.observe(viewLifecycleOwner, LambdaDispatcher(27, this)::invoke)
        }
    }

}
