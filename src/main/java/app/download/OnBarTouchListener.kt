package app.download

/** A listener a notification bar may be handed for touches on its card. */
interface OnBarTouchListener
