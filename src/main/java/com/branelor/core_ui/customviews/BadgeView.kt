/*
 * Shows a notification count capped at "99+" in a pill or circle, with the mode and the starting
 * count read from XML attributes. Setting badgeCount updates the text, background, visibility and
 * spoken description together. Its visibility rule reads badgeMode, so the mode has to be known
 * before the first count is set.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.branelor.sanardo.R
import com.google.android.material.textview.MaterialTextView

import app.ui.AppUtils
import app.ui.ResourceIdGroups

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    private var badgeMode: BadgeMode = BadgeMode.ALERT

    /**
     * The text caps at "99+" but the background follows the raw count: 7 shows on the circle, 150
     * shows as "99+" on the wider shape, and 0 or less shows as empty text on the circle.
     */
    var badgeCount: Int = 0
        set(count) {
            text = when {
                count > 99 -> "99+"
                count > 0 -> count.toString()
                else -> ""
            }

            val backgroundRes = if (count < 10) {
                R.drawable.circle_badge_background
            } else {
                R.drawable.badge_background
            }
            background = ContextCompat.getDrawable(context, backgroundRes)

            // ALERT hides an empty badge, while DOT stays visible even at zero.
            when (badgeMode) {
                BadgeMode.ALERT -> {
                    visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                }
                else -> {
                    visibility = View.VISIBLE
                }
            }
            contentDescription = context.getString(R.string.number_of_notifications, count)
            field = count
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            ResourceIdGroups.resIdsA,
            0,
            0
        ).apply {
            gravity = Gravity.CENTER
            textAlignment = TEXT_ALIGNMENT_CENTER
            // Enum order maps 0 to ALERT and 1 to DOT. The mode is read before badgeCount because
            // the count setter checks it.
            badgeMode = BadgeMode.values()[getInt(BADGE_MODE_INDEX, 0)]
            badgeCount = getInteger(BADGE_COUNT_INDEX, 0)

            // ALERT uses white text, and DOT falls back to the theme's error colour.
            val textColor = when (badgeMode) {
                BadgeMode.ALERT -> {
                    context.getColor(android.R.color.white)
                }
                else -> {
                    null
                }
            }
            setTextColor(textColor?: AppUtils.resolveThemeAttr(context, R.attr.colorError))
        }
    }

    private enum class BadgeMode {
        ALERT,
        DOT
    }

    companion object{
        const val BADGE_MODE_INDEX = 0
        const val BADGE_COUNT_INDEX = 1
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Padding is in raw pixels and replaces any XML padding on every attach.
        setPadding(10, 4, 10, 4)
    }
}
