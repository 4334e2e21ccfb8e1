/*
 * Rounds an image's corners for Glide by drawing the source bitmap through a clamped shader into a
 * rounded rectangle on a bitmap taken from Glide's pool. The cache key, equality and hash all
 * include both radii, so Glide keeps a separate result for each radius pair.
 */
package transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** A Glide transformation that rounds the image's corners with the given x and y radii (pixels). */
class RoundedCornersTransformation(private val radiusX: Float, private val radiusY: Float) : BitmapTransformation() {

    /**
     * Works at the source's own size: outWidth and outHeight are not read, so the result is
     * exactly as large as the input.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(result).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radiusX, radiusY, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes both radii: radii 8f and 8f give "(8.0,8.0)" at its end, so a result
        // cached for other radii is not reused.
        messageDigest.update("transformations.RoundedCornersTransformation($radiusX,$radiusY)".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransformation && other.radiusX == radiusX && other.radiusY == radiusY

    override fun hashCode() = "transformations.RoundedCornersTransformation".hashCode() + radiusX.hashCode() * 31 + radiusY.hashCode()
}
