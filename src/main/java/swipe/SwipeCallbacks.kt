package swipe

import com.google.android.material.snackbar.ContentViewCallback

/**
 * Told how far a swiped view has moved and when its swipe state changes. A view with these
 * callbacks is also the content of a bar (NotificationViewHolder hands it to
 * BaseTransientBottomBar as its ContentViewCallback); the bar animates the view itself, so the
 * content's own in and out animations do nothing unless a view overrides them.
 */
interface SwipeCallbacks : ContentViewCallback {
    fun onSwipeOffsetChanged(offsetX: Int, offsetY: Int)

    fun onSwipeStateChanged(state: Int)

    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit
}
