/*
 * Shows a tinted, animated loading placeholder. Its shape and visibility come from XML attributes
 * that are read once in the constructor.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.branelor.sanardo.R
import theme.ThemeState

class PlaceHolderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderView).apply {
            try {
                val isCircle = getBoolean(R.styleable.PlaceHolderView_isCircleShape, false)
                // An explicit placeHolderSrc wins. Without it, isCircleShape picks either the
                // circular or the rectangular default drawable.
                val placeHolder = getResourceId(
                    R.styleable.PlaceHolderView_placeHolderSrc,
                    if (isCircle) {
                        R.drawable.placeholder_loading_circle
                    } else {
                        R.drawable.placeholder_loading
                    }
                )

                setBackgroundResource(placeHolder)
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.softGray)
                // The view is hidden only when sensitiveVisibilityToDarkMode is true and the theme
                // is not dark. For example, true in light mode gives GONE, while true in dark
                // mode, or false in any mode, gives VISIBLE.
                visibility = if (getBoolean(
                        R.styleable.PlaceHolderView_sensitiveVisibilityToDarkMode,
                        false
                    ) && !ThemeState.isDarkMode()
                ) {
                    GONE
                } else {
                    VISIBLE
                }

                // The animation starts even when the view ends up GONE.
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.placeholder))
            } finally {
                recycle()
            }
        }
    }
}
