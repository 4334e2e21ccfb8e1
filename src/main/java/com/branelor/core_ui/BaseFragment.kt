/*
 * Base fragment that inflates a data-binding layout in onCreateView and calls subclass hooks from
 * its final lifecycle overrides. onFragmentCreated runs in onCreate, and onBindingInflated runs
 * once the binding exists. onViewReady and then setupViews run after the view is created. The
 * binding is reassigned each time a view is created, so it always holds the current view's
 * binding.
 */
package com.branelor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<LayoutBinding : ViewDataBinding> : Fragment() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun setupViews()

    lateinit var binding: LayoutBinding

    open fun onFragmentCreated() {

    }

    open fun onViewReady() {

    }

    open fun onBindingInflated() {

    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // The view lifecycle owner is used rather than the fragment, so bound LiveData stops
        // updating at onDestroyView even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        onBindingInflated()

        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady()
        setupViews()
    }

    // The binding under the getter names some screens call.
    @JvmName("bindingValue")
    fun getBinding(): LayoutBinding = binding

    fun getViewBinding(): LayoutBinding = binding

    fun requireViewBinding(): LayoutBinding = binding

    fun requireBinding(): LayoutBinding = binding

}
