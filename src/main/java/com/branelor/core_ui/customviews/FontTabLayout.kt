/*
 * Tab layout that swaps each tab label between a selected and an unselected text appearance.
 * Construction reads both styles from this view's XML attributes, falls back to the theme's
 * textAppearanceBody2 and textAppearanceBody1, and registers a TabCallbacks tab-selected listener.
 * addTab styles each new tab's label, which getTabTextView finds by walking the tab strip's view
 * tree.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import com.branelor.sanardo.R

import com.google.android.material.tabs.TabLayout

import app.ui.ResourceIdGroups

import app.classwork.TabCallbacks

class FontTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {


    internal val selectedTextAppearance: Int
    internal val unselectedTextAppearance: Int

    /**
     * This method is used to get TextView as per provided tab
     */
    fun getTabTextView(tabPosition: Int): TextView? {
        // Expects the first child to be the strip holding one ViewGroup per tab, and returns the
        // first TextView among that tab view's direct children. If any level is missing or of
        // another type, the result is null.
        if (childCount > DEFAULT_INDEX) {
            val slidingTabStrip = getChildAt(DEFAULT_INDEX)
            if (slidingTabStrip is ViewGroup) {
                // An out-of-range position gives a null child, which fails the ViewGroup check and
                // ends in null.
                val viewTab = slidingTabStrip.getChildAt(tabPosition)
                if (viewTab is ViewGroup) {
                    for (i in 0 until viewTab.childCount)
                        if (viewTab.getChildAt(i) is TextView) {
                            return viewTab.getChildAt(i) as TextView
                        }
                }
            }
        }
        return null
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, ResourceIdGroups.fontTabLayoutAttrs, DEFAULT_FLAGS, DEFAULT_FLAGS
        )
        // Indexes 0 and 1 are positions in fontTabLayoutAttrs; the fallback applies when the
        // attribute is unset, and becomes 0 if the theme has no style either.
        selectedTextAppearance = attributes.getResourceId(0, resolveThemeStyle(R.attr.textAppearanceBody2))
        unselectedTextAppearance = attributes.getResourceId(1, resolveThemeStyle(R.attr.textAppearanceBody1))
        addOnTabSelectedListener(TabCallbacks(1, this))
        // Recycled once both values are read; the TypedArray must not be touched afterwards.
        attributes.recycle()
    }

    // Applies the selected or unselected text appearance to the tab's label
    override fun addTab(newSelectedTab: Tab, isCurrentlySelected: Boolean) {
        super.addTab(newSelectedTab, isCurrentlySelected)
        getTabTextView(newSelectedTab.position)?.apply {
            setTextAppearance(if (isCurrentlySelected) selectedTextAppearance else unselectedTextAppearance)
            // The colour is set again after the appearance, so a colour in the style cannot
            // replace the tab's own colour list.
            setTextColor(tabTextColors)
        }
    }

    // Returns the style resource that the theme assigns to the given attribute, or 0 when unset
    private fun resolveThemeStyle(attr: Int): Int {
        val value = TypedValue()
        // Passing true resolves references, so resourceId is the final style resource.
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        private const val DEFAULT_FLAGS = 0
    }

}
