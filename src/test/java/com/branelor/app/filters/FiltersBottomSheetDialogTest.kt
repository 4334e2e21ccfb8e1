package com.branelor.app.filters

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding2.ButtonBinding
import app.home.sections.IdentifiedName
import app.ui.listeners.FilterViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The filter sheet shows one chip per filter, in order, selects a checked chip's filter and closes once its done button is pressed. */
@RunWith(RobolectricTestRunner::class)
class FiltersBottomSheetDialogTest {
    @Test
    fun chipsFollowTheFiltersAndApplyCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val filters = arrayOf(IdentifiedName("Soccer", 7), IdentifiedName("Tennis", 9))
        val dialog = FiltersBottomSheetDialog().apply { arguments = bundleOf(FILTERS to filters) }
        // Other views took generated ids before, so the chips' ids don't start at 1.
        View.generateViewId()
        dialog.show(activity.supportFragmentManager, "filters")
        ShadowLooper.idleMainLooper()
        val chips = dialog.requireView().findViewById<ChipGroup>(R.id.chipGroup).children.map { (it as Chip).text.toString() }
        assertEquals(listOf("Soccer", "Tennis"), chips.toList())
        // A checked chip selects its own filter.
        (dialog.requireView().findViewById<ChipGroup>(R.id.chipGroup).getChildAt(1) as Chip).isChecked = true
        assertEquals(9L, ViewModelProvider(dialog)[FilterViewModel::class.java].selectedFilter.value)
        val done = ButtonBinding.inflate(LayoutInflater.from(activity), null, false)
        done.setViewModel(ViewModelProvider(dialog)[FilterViewModel::class.java])
        done.root.findViewById<View>(R.id.done_button).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("filters"))
    }
}
