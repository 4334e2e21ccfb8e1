/*
 * Shows the schools menu list from the activity-scoped QuateVelViewModel and runs a hint animation
 * toward the subscribe button. onViewReady builds the adapter, and setupViews attaches it,
 * observes quateVel and showSubscribeHint, and wires the image button and fab. setupViews reads
 * the lateinit adapter, so onViewReady must run first or the access throws. onResume tries to
 * start the animator and onPause hides the hint card and cancels it.
 */
package com.branelor.app.main.menu.schools

import android.animation.ValueAnimator
import android.view.View

import androidx.fragment.app.activityViewModels

import com.branelor.sanardo.R

import com.bumptech.glide.d_2

import app.tallera.handlers.FunctionObserverAdapter

import quatevel.QuateVelClickListener
import quatevel.QuateVelAdapter

import app.databinding3.QuateVelBindingBase
import app.databinding3.QuateVelFragmentBinding

import app.ui.NavigationViewModel

import quatevel.QuateVelCallback

class QuateVelFragment : Hilt_QuateVelFragment<QuateVelBindingBase>() {

    override fun getLayoutResId(): Int = R.layout.schools_menu_fragment

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getViewModel() override.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: QuateVelViewModel by activityViewModels()
    lateinit var adapter: QuateVelAdapter

    override fun onViewReady()
    {
        adapter = QuateVelAdapter( viewModel )
    }

    override fun getViewModel(): NavigationViewModel = viewModel

    var animator : ValueAnimator? = null

    // Keeps hinting at the subscribe button until the user has tapped it once
    fun playHintAnimation() {
        // With a null animator, the safe call makes this a no-op even when both checks pass.
        if ((!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)) &&
            d_2.R(viewModel.showSubscribeHint.value)
            ) animator?.start()
    }

    fun hideHint() {
        // Cancelling on pause keeps the animator from running while the fragment is not resumed.
        binding.cardView.visibility = View.GONE
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        playHintAnimation()
    }

    override fun onPause() {
        super.onPause()
        hideHint()
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        viewModel.quateVel.observe(viewLifecycleOwner, FunctionObserverAdapter(7, QuateVelCallback(this, 0)))
        binding.imageButton.setOnClickListener(QuateVelClickListener(this, 0))
        binding.fab.setOnClickListener (QuateVelClickListener(this, 1))
        viewModel.showSubscribeHint.observe(viewLifecycleOwner, FunctionObserverAdapter(7, QuateVelCallback(this, 1)))
    }

    override fun onBindingInflated() {
        (binding as QuateVelFragmentBinding).viewModel = viewModel
    }

    companion object {
        const val ZERO = 0
    }
}
