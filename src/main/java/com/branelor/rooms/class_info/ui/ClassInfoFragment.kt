/*
 * Builds the class-info screen. setupViews puts an adapter over the list and feeds it every list
 * the view model's items LiveData posts. It also sets a label's visibility from the locale.
 * onBindingInflated hands the same view model to the layout binding.
 */
package com.branelor.rooms.class_info.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import app.classinfo.ui.ClassInfoAdapter
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import nd.FragmentClassInfoBinding
import java.util.Locale

@AndroidEntryPoint
class ClassInfoFragment : Hilt_ClassInfoFragment<FragmentClassInfoBinding>() {

    /**
     * Scoped to this fragment, so the view model and its loading coroutine survive configuration
     * changes.
     */
    private val classInfoViewModel: ClassInfoViewModel by viewModels()

    override fun getViewModel(): NavigationViewModel
        = classInfoViewModel

    override fun getLayoutResId(): Int
        = R.layout.class_info_fragment

    /**
     * Assigned only in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ClassInfoAdapter

    override fun setupViews() {
        // Has accessibility services read the screen title aloud each time the views are set up.
        binding.root.announceForAccessibility(getString(R.string.title_class_info_fragment))

        adapter = ClassInfoAdapter(classInfoViewModel)
        binding.classInfoList.adapter = adapter

        // Tied to viewLifecycleOwner, so lists stop arriving once the view is destroyed.
        classInfoViewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Shown only for non-English locales
        binding.poweredByLabel.isVisible = Locale.getDefault().language != "en"
    }

    override fun onBindingInflated() {
        binding.viewModel = classInfoViewModel
    }
}
