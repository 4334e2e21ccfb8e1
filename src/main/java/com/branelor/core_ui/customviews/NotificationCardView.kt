/*
 * Compound view that inflates the notification_element layout into itself and exposes its message,
 * icon, button and card views for callers to fill in. setOnBarTouchListener attaches a
 * SwipeDismissTouchListener built with this view to the card. This view implements SwipeCallbacks
 * with handlers that do nothing.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.branelor.sanardo.R

import com.google.android.material.card.MaterialCardView

import app.download.OnBarTouchListener
import app.download.SwipeDismissTouchListener

import swipe.SwipeCallbacks

class NotificationCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SwipeCallbacks {

    var notificationMessage: TextView
    var notificationIcon: ImageView
    var notificationButton: Button
    var notificationCardView: MaterialCardView

    val animationDuration = 800F
    val normalAlpha = 0.6F
    val pressedAlpha = 0.1F
    val clickable = true

    init {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById lookups below can find them.
        inflate(context, R.layout.notification_element, this)
        // Lets children draw inside this view's padding area.
        clipToPadding = false
        notificationMessage = findViewById(R.id.notification_message)
        notificationIcon = findViewById(R.id.notification_icon)
        notificationButton = findViewById(R.id.notification_button)
        notificationCardView = findViewById(R.id.notification_card_view)
    }

    @Keep
    companion object

    internal fun setOnBarTouchListener(onBarTouchListener: OnBarTouchListener? = null) {
        notificationCardView.setOnTouchListener(SwipeDismissTouchListener(this))
    }

    /**
     * Swipe offsets and state changes are received but ignored.
     */
    override fun onSwipeOffsetChanged(offsetX: Int, offsetY: Int) = Unit

    override fun onSwipeStateChanged(state: Int) = Unit

}
