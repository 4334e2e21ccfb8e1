/*
 * A card that slides 150 px to the left on a left swipe and back to 0 on a right swipe, animating
 * over 300 ms. onInterceptTouchEvent takes the gesture away from child views once the finger moves
 * at least 75 px horizontally, and it turns shorter releases into performClick. onTouchEvent then
 * drives the slide, using touchStartX as the shared reference point for the gesture.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.branelor.sanardo.R
import com.google.android.material.card.MaterialCardView
import kotlin.math.abs

class SwipeableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    private var touchStartX = 0f
    private var isSwipingLeft = false
    private var isSwipeable = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When swiping is disabled, child views receive every touch, and performClick is not
        // triggered from here.
        if (!isSwipeable) return false

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                false
            }

            MotionEvent.ACTION_MOVE -> abs(touchStartX - event.x) >= 75.0f

            MotionEvent.ACTION_UP -> {
                // Example: down at x 100 and up at x 160 is a 60 px move, so it counts as a tap
                // and calls performClick.
                if (abs(event.x - touchStartX) < 75.0f) {
                    performClick()
                    false
                } else {
                    true
                }
            }
            else -> true
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isSwipeable) {
            event?.let {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.x
                        // The finger is swiping left when it is now to the left of the reference
                        // point.
                        isSwipingLeft = touchStartX > deltaX

                        // Animates only when the direction changes the state: a left swipe while
                        // closed, or a right swipe while open.
                        if (isSwipingLeft && translationX == 0f || !isSwipingLeft && translationX != 0f) {
                            // The reference point moves 150 px in the swipe direction, so
                            // reversing needs the finger to cross it. Example: start at 300 and
                            // move to 250; the card opens and the start becomes 450, so closing
                            // needs x above 450.
                            touchStartX = if (isSwipingLeft) {
                                touchStartX + abs(-150f)
                            } else {
                                touchStartX - abs(-150f)
                            }

                            animate()
                                .translationX(if (isSwipingLeft) -150f else 0f)
                                .setDuration(300)
                                .start()
                        }
                    }
                }
            }
        }

        // Always consumes the event, even when swiping is disabled.
        return true
    }

    fun setIsSwipeable(swipeable: Boolean) {
        isSwipeable = swipeable
    }
}
