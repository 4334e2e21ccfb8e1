/*
 * Base activity that sets a data-binding layout as its content view and then runs the subclass
 * hooks in a fixed order: onBindingReady, then onPreSetup, then setupViews. Because onCreate is
 * final, subclasses can only extend startup through these hooks, and binding is already set when
 * any of them runs.
 */
package com.branelor.core_ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: LayoutBinding
    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun setupViews()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        binding.lifecycleOwner = this
        onBindingReady()
        onPreSetup()
        setupViews()
    }

    open fun onBindingReady() = Unit

    open fun onPreSetup() = Unit
}
