/*
 * Shows a dialog listing schools to subscribe to, sharing QuateVelViewModel with the activity.
 * onCreate builds the adapter and onCreateView inflates the binding, attaches the adapter and
 * stores the binding. onViewCreated wires the plus button, observes the schools list and shows an
 * instruction dialog while the "select_your_schools_seen" preference is false.
 */
package com.branelor.app.main.menu.schools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LambdaDispatcher as d2
import androidx.lifecycle.j_2

import com.branelor.sanardo.R

import app.tallera.handlers.FunctionObserverAdapter

import quatevel.QuateVelAdapter2

import databinding.SchoolsMenuSubscribeBinding

import activity.flows.ClickHandler

import app.support.AppHelper

class SelectSchoolsDialogFragment : Hilt_SelectSchoolsDialogFragment() {

    /**
     * Activity-scoped, so the dialog shares its instance with QuateVelFragment.
     */
    val viewModel: QuateVelViewModel by activityViewModels()
    lateinit var adapter: QuateVelAdapter2

    override fun getTheme() = R.style.DialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment onCreate runs before onCreateView, so the adapter exists when the list needs
        // it.
        adapter = QuateVelAdapter2(viewModel)
    }

    lateinit var binding : SchoolsMenuSubscribeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View
    {
        return SchoolsMenuSubscribeBinding.inflate(inflater).apply {
            subscribe.adapter = adapter
        }.also {
            // The stored binding lets onViewCreated reach the plus button.
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.plus.setOnClickListener(ClickHandler(1, this))
        // Using viewLifecycleOwner drops this observer when the dialog's view is destroyed.
        viewModel.schools.observe(this.viewLifecycleOwner, FunctionObserverAdapter(9, d2(14, this)))

        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            val manager = parentFragmentManager
            AppHelper.showInstructionDialog(
                manager,
                viewModel.selectYourSchoolsText.value,
                viewModel.customizeMenuText.value,
                j_2(12, this)
            )
        }
    }

    companion object {
        const val ZERO = 0
    }
}
