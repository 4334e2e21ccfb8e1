package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LambdaDispatcher
import app.ui.NavigationViewModel

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract fun getViewModel() : NavigationViewModel

    final override fun onStart() {
        super.onStart()
        // Each onStart adds another observer, scoped to the view lifecycle.
        getViewModel().navigationEvent.observe(viewLifecycleOwner, LambdaDispatcher(27, this)::invoke)
    }

}
