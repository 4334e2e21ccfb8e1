/*
 * Holds mutable settings that TextDrawable reads once in its constructor. The defaults are a grey
 * rectangle with white light sans-serif text, no border, and fontSize -1, which sizes the text
 * from the bounds.
 */
package app.download

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.shapes.RectShape

class TextDrawableBuilder {
    var text: String = kotlin.run { "" }
    var color: Int = Color.GRAY
    var fontSize: Int = -1
    var shape: RectShape = RectShape()
    var textColor: Int = Color.WHITE
    var typeface: Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    var borderWidth: Int = 0

}
