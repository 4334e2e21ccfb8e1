/*
 * Draws a filled shape with centred text and an optional outline. The builder's values are copied
 * once at construction: the fill colour goes to ShapeDrawable's own paint, while the text and
 * border share textColor. draw paints the shape, then the border, then the text centred within the
 * bounds. An intrinsic size of -1 leaves sizing to the bounds, and a negative font size scales the
 * text to those bounds.
 */
package app.download

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape

class TextDrawable(builder: TextDrawableBuilder) : ShapeDrawable(builder.shape) {
    private val text: String = builder.text
    private val borderWidth: Int = builder.borderWidth
    private val textPaint: Paint = Paint().apply {
        color = builder.textColor
        isAntiAlias = true
        isFakeBoldText = false
        style = Paint.Style.FILL
        typeface = builder.typeface
        textAlign = Paint.Align.CENTER
        strokeWidth = builder.borderWidth.toFloat()
    }
    private val fontSize: Int = builder.fontSize
    private val borderPaint: Paint = Paint().apply {
        // The border reuses the text colour, so it has no separate setting.
        color = textPaint.color
        style = Paint.Style.STROKE
        strokeWidth = borderWidth.toFloat()
    }
    private val shape: RectShape = builder.shape
    /**
     * A value of -1 reports no intrinsic size, so draw falls back to the bounds' width and height.
     */
    private val intrinsicHeight: Int = DEFAULT_INDEX - 1
    private val intrinsicWidth: Int = DEFAULT_INDEX - 1

    init {
        paint.color = builder.color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val bounds = bounds
        // A border width of 0 or less draws no outline.
        if (borderWidth > DEFAULT_INDEX) {
            val drawableRect =
                RectF(this.bounds).apply {
                    // A stroke is centred on its path, so insetting by half the width keeps it
                    // inside the bounds; for example, width 4 insets 2 px on each side.
                    val inset = borderWidth / 2f
                    inset(inset, inset)
                }
            when (shape) {
                is OvalShape -> {
                    canvas.drawOval(drawableRect, borderPaint)
                }
                is RoundRectShape -> {
                    // The corner radii passed here are 0, so this outline has square corners
                    // whatever radii the shape has.
                    canvas.drawRoundRect(drawableRect, DEFAULT_INDEX.toFloat(), DEFAULT_INDEX.toFloat(), borderPaint)
                }
                else -> {
                    canvas.drawRect(drawableRect, borderPaint)
                }
            }
        }
        // Saving and translating makes the text coordinates relative to the bounds' top-left
        // corner, and restoreToCount undoes the translation afterwards.
        val count = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        var width = if (intrinsicWidth < DEFAULT_INDEX) bounds.width() else intrinsicWidth
        var height = if (intrinsicHeight < DEFAULT_INDEX) bounds.height() else intrinsicHeight
        // For example, bounds of 100 by 60 with fontSize -1 give a text size of 30.
        val fontSize = if (fontSize < DEFAULT_INDEX) kotlin.math.min(width, height) / 2 else fontSize
        textPaint.textSize = fontSize.toFloat()
        val descent = textPaint.descent()
        // vertically centers the text around the middle of the drawable
        val baseline = (height / 2).toFloat() - (textPaint.ascent() + descent) / 2
        // With Align.CENTER, the x coordinate is the text's horizontal centre.
        canvas.drawText(text, width / 2f, baseline, textPaint)
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the colour filter reach only the text paint, so the shape fill and the border
        // are unchanged.
        textPaint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        textPaint.colorFilter = cf
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getOpacity(): Int {
        // Reports translucent regardless of the fill color.
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        /**
         * Zero acts as the threshold: sizes below it mean "use the bounds", and border widths
         * above it draw an outline.
         */
        const val DEFAULT_INDEX = 0

    }
}
