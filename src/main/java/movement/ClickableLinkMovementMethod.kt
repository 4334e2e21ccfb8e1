/*
 * Splits a finger lift over a TextView into a link tap or a plain-text tap, and leaves every other
 * touch action to LinkMovementMethod.
 */
package movement

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/** Link taps open the link; a tap on plain text goes to [onTextClick] instead. */
class ClickableLinkMovementMethod : LinkMovementMethod() {

    var onTextClick: () -> Unit = {}

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
        // Converts touch coordinates into text-layout coordinates: subtract the padding and add
        // the scroll, e.g. x 50 with padding 16 and scroll 0 gives 34.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isNotEmpty()) {
            links[0].onClick(widget)
        } else {
            Selection.removeSelection(buffer)
            onTextClick()
        }
        // Both branches consume the lift, so nothing further handles it as an ordinary touch.
        return true
    }
}
