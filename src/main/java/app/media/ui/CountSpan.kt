/*
 * Replaces its text range with a pill. getSize reports the range's measured width, so layout
 * reserves exactly that space. draw paints a rounded rectangle over the line's full height, then
 * the text on top at the baseline.
 */
package app.media.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.branelor.sanardo.R

/**
 * Draws the spanned text (the count of picked filters, with its padding spaces) as a badge: white
 * text on a rounded colorPrimary background.
 */
class CountSpan(private val context: Context) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end))

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = paint.measureText(text, start, end)
        val color = paint.color
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        val height = (bottom - top).toFloat()
        // A corner radius of half the height makes the ends semicircles; for example, a 40px line
        // gives 20px radii.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), height / 2, height / 2, paint)
        paint.color = ContextCompat.getColor(context, R.color.primaryWhite)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The paint is shared with the surrounding text, so its original color is restored
        // afterwards.
        paint.color = color
    }
}
