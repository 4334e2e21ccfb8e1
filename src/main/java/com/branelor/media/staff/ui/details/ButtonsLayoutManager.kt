/*
 * A grid layout manager built from XML layout attributes, whose span sizes come from a
 * ButtonsSpanSizeLookup that is given this manager.
 */
package com.branelor.media.staff.ui.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import staffdetails.ButtonsSpanSizeLookup

class ButtonsLayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    init {
        spanSizeLookup = ButtonsSpanSizeLookup(this)
    }
}
