/*
 * Shows the classes menu: it binds the view model into the layout, fills the classes list through
 * an adapter built in onFragmentCreated, and wires the settings and classes buttons and two
 * observers in setupViews. setupViews reads the lateinit adapter, so onFragmentCreated must have
 * run first. Both observers follow viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.branelor.app.tallera

import androidx.fragment.app.viewModels
import app.databinding2.ClassesMenuBinding
import app.tallera.handlers.ClassMenuAdapter
import app.tallera.handlers.ClassesMenuFragmentCallback as ClassesMenuCallback
import app.tallera.handlers.ClassesMenuClickListener
import app.tallera.handlers.FunctionObserverAdapter
import com.branelor.sanardo.R
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClassesMenuFragment :
    Hilt_ClassesMenuFragment<ClassesMenuBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var adapter: ClassMenuAdapter

    /**
     * This renames the property's JVM getter so it doesn't clash with the getViewModel() override
     * below.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: ClassesMenuViewModel by viewModels()
    override fun getViewModel() = viewModel

    override fun getLayoutResId(): Int = R.layout.tallera_fragment

    override fun onFragmentCreated() {
        adapter = ClassMenuAdapter(viewModel)
    }

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.title_tallera_fragment))
        binding.settingsButton.setOnClickListener(ClassesMenuClickListener(this, 0))
        binding.classesList.adapter = adapter
        viewModel.classesState.observe(viewLifecycleOwner, FunctionObserverAdapter(0, ClassesMenuCallback(this, 0)))
        binding.classesButton.setOnClickListener(ClassesMenuClickListener(this, 1))
        viewModel.classesLiveData.observe(viewLifecycleOwner, EventObserver(ClassesMenuCallback(this, 2)))
    }

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }
}
