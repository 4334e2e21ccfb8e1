/*
 * Lets a notification card be swiped sideways to dismiss it. While the finger moves, the touched
 * view's parent follows it horizontally and fades with distance. On release, the card's parent
 * either slides off toward the drag side and fades out, or glides back into place. downX, lastX
 * and the VelocityTracker carry state from down to up, and the tracker is recycled on release or
 * cancel.
 */
package app.download

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.ViewCompat
import com.branelor.core_ui.customviews.NotificationCardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.abs

class SwipeDismissTouchListener(private val card: NotificationCardView) : View.OnTouchListener {

    private var downX = 0f
    private var lastX = 0f
    private var velocityTracker: VelocityTracker? = null

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // A non-clickable card still consumes the event, so the gesture neither moves it nor
        // reaches the view's own touch handling.
        if (!card.clickable) {
            return true
        }
        val index = motionEvent.actionIndex
        val pointerId = motionEvent.getPointerId(index)

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(motionEvent)
            }

            MotionEvent.ACTION_UP -> {
                lastX = motionEvent.rawX

                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                // computeCurrentVelocity(1000) reports pixels per second. A tracker created just
                // above has no recorded movement and reports zero.
                velocityTracker!!.computeCurrentVelocity(1000)
                val xVelocityAbs = abs(velocityTracker!!.getXVelocity(pointerId))

                velocityTracker?.recycle()
                velocityTracker = null

                // Dismiss when the fling is fast enough or the drag passed half the width
                val isEnoughToSwipe =
                    abs(lastX - downX) / (view.parent as View).width > 0.5f
                // Example: with a parent 1000 px wide, pressing at rawX 100 and releasing at 700
                // gives 600/1000 = 0.6, which is over half, and the positive difference sends the
                // card to the right.
                val isSwipeToRight = lastX - downX > 0
                // The fling threshold is card.animationDuration, compared against the speed in
                // pixels per second.
                val isXAbsVelocityEnough = abs(xVelocityAbs) > card.animationDuration
                val isToCollapse = isXAbsVelocityEnough || isEnoughToSwipe

                if (isToCollapse) {
                    val cardParent = card.parent as View
                    val direction = if (isSwipeToRight) 1f else -1f
                    // Moves the parent a full width toward the swipe side while a second animation
                    // fades it to 0, both over 250 ms, so it leaves and vanishes together.
                    ViewCompat.animate(cardParent)
                        .translationX(direction * cardParent.width)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(250L)
                        .setListener(null)
                        .start()
                    ViewCompat.animate(cardParent)
                        .alpha(0f)
                        .setDuration(250L)
                        .start()
                } else {
                    val cardParent = card.parent as View
                    if (abs(lastX - downX) >= 0f) {
                        animateBack(cardParent)
                    } else {
                        cardParent.translationX = 0f
                        cardParent.alpha = 1f
                    }
                }

                // Runs after every release, whether the card was dismissed or not.
                view.performClick()
            }

            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                // A cancelled gesture always springs back, with no velocity or distance check.
                animateBack(view.parent as View)
            }

            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(motionEvent)

                // dx is measured in raw screen coordinates from the down position, so the parent
                // tracks the finger whatever its current translation.
                val dx = motionEvent.rawX - downX
                val viewParent = view.parent as View
                viewParent.translationX = dx

                // Alpha maps the dragged fraction f = |dx| / measuredWidth linearly between
                // pressedAlpha and normalAlpha. With those at 0.2 and 0.8, f = 0.5 gives 1 -
                // 0.3/0.6 = 0.5. Below 0.2 the card stays opaque, and above 0.8 it is transparent.
                val alpha = 1 - (abs(dx / viewParent.measuredWidth) - card.pressedAlpha) /
                        (card.normalAlpha - card.pressedAlpha)

                when {
                    abs(dx / viewParent.measuredWidth) < card.pressedAlpha -> viewParent.alpha = 1f
                    abs(dx / viewParent.measuredWidth) > card.normalAlpha -> viewParent.alpha = 0f
                    else -> viewParent.alpha = alpha
                }
            }
        }
        return true
    }

    /** Slides [cardParent] back to its place and fades it in again, as a swipe short of dismissing ends. */
    private fun animateBack(cardParent: View) {
        ViewCompat.animate(cardParent)
            .translationX(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(250L)
            .setListener(null)
            .start()
        ViewCompat.animate(cardParent)
            .alpha(1f)
            .setDuration(250L)
            .start()
    }
}
