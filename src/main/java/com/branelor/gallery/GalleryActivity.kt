/*
 * Shows the navigation-argument images in a swipeable ViewPager2, starting at the given position,
 * with a close button that finishes the activity.
 */
package com.branelor.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core_ui.BaseActivity
import com.branelor.sanardo.R
import com.bumptech.glide.Glide
import app.imageloading.AppRequestManager
import app.gallery.GalleryActivityArgs
import gallerybindings.GalleryActivityBinding
import app.gallery.GalleryPagerAdapter

class GalleryActivity : BaseActivity<GalleryActivityBinding>() {

    private val viewModel: GalleryActivityArgs by navArgs()
    override fun getLayoutResId() = R.layout.gallery_activity

    override fun setupViews() {
        binding.viewPager.adapter =
            GalleryPagerAdapter(
                viewModel.images ?: arrayOf(),
                Glide.with(this) as AppRequestManager
            )

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        // Passing false jumps straight to the start page without animating through the earlier
        // pages.
        binding.viewPager.setCurrentItem(viewModel.position, false)
        binding.closeButton.setOnClickListener { finish() }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
