package com.branelor.media.pages.ui

import com.google.android.material.tabs.TabLayout

/** Runs [action] each time a tab of this layout is selected (the pages screen reloads its page). */
fun TabLayout.onReadableTabSelected(action: () -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = action()
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}
