package swipe

/** Told how far a swiped view has moved and when its swipe state changes. */
interface SwipeCallbacks {
    fun onSwipeOffsetChanged(offsetX: Int, offsetY: Int)

    fun onSwipeStateChanged(state: Int)
}
