/*
 * An image button that shows initial, loading and success icons for a download, plus an error
 * flash that returns to initial. The icons and the progress flag come from XML attributes and are
 * tinted once at construction; the cancel icon is retinted on error and on loading. Callers drive
 * it with setLoading, setSuccess and setError. A user click acts only while loading, where it runs
 * cancelClick and resets to initial.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.branelor.sanardo.R

import app.ui.AppUtils
import app.ui.ResourceIdGroups

class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    var state = INITIAL_STATE

    var cancelIconRes = R.drawable.ic_close_or_remove
    var successIconRes = R.drawable.ic_approve
    var initialIconRes = R.drawable.ic_download

    /**
     * This runs every time setLoading is called, not on a click.
     */
    var initLoadingClick: () -> Unit = {}

    var cancelClick: () -> Unit = {}
    /**
     * Default for setLoading's withProgress, read once from XML.
     */
    val hasProgress: Boolean

    private val initialDrawable: Drawable?
    private val cancelDrawable: Drawable?
    private val successDrawable: Drawable?

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            ResourceIdGroups.resIdsC,
            0,
            0
        )
        scaleType = ImageView.ScaleType.CENTER

        // Attribute indices are 0 for the cancel icon, 1 for the progress flag, 2 for the initial
        // icon and 3 for the success icon. Each icon keeps its default resource when its attribute
        // is absent.
        cancelIconRes =
            array.getResourceId(0, cancelIconRes)
        hasProgress =
            array.getBoolean(1, false)
        successIconRes =
            array.getResourceId(3, successIconRes)
        initialIconRes =
            array.getResourceId(2, initialIconRes)
        array.recycle()

        initialDrawable = ContextCompat.getDrawable(context, initialIconRes)?.apply {
            AppUtils.tintDrawableWithThemeAttr(context, R.attr.colorOnSurface, this)
        }
        cancelDrawable = ContextCompat.getDrawable(context, cancelIconRes)?.apply {
            AppUtils.tintDrawableWithThemeAttr(context, R.attr.colorOnSurface, this)
        }

        successDrawable = ContextCompat.getDrawable(context, successIconRes)?.apply {
            AppUtils.tintDrawableWithThemeAttr(context, R.attr.colorSuccess, this)
        }

        setOnClickListener {
            if (state == LOADING_STATE) {
                cancelClick()
                setInitial()
            }
        }

        setInitial()
    }

    companion object {
        private const val LOADING_STATE = 1
        private const val SUCCESS_STATE = 2
        private const val INITIAL_STATE = 3
        const val unset = 0
    }

    fun setError() {
        background = null
        // The error tint stays on the shared cancel drawable until setLoading retints it.
        AppUtils.tintDrawableWithThemeAttr(context, R.attr.colorError, cancelDrawable)
        setImageDrawable(cancelDrawable)

        // The state field keeps its earlier value until this reset runs 200 ms later.
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable { setInitial() },
            200L
        )
        contentDescription = context.getString(R.string.download_error)
    }

    /**
     * This leaves contentDescription as the last state set it.
     */
    fun setInitial() {
        background = null
        state = INITIAL_STATE
        setImageDrawable(initialDrawable)
    }

    /**
     * The spinner is the background. The foreground is the cancel icon when withProgress is true,
     * or nothing, which leaves only the spinner.
     */
    fun setLoading(withProgress: Boolean = hasProgress) {
        background = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_progress_spinner)
        (background as Animatable2Compat?)?.start()
        state = LOADING_STATE
        AppUtils.tintDrawableWithThemeAttr(context, R.attr.colorOnSurface, cancelDrawable)

        setImageDrawable(
            when (withProgress) {
                true -> cancelDrawable
                else -> null
            }
        )
        contentDescription = context.getString(R.string.loading_progress)
        initLoadingClick()
    }

    /**
     * With withDelay false, the check icon stays until another state is set.
     */
    fun setSuccess(withDelay: Boolean = true) {
        background = null
        state = SUCCESS_STATE
        setImageDrawable(successDrawable)
        if (withDelay) {
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { setInitial() },
                200L
            )
        }
        contentDescription = context.getString(R.string.download_success)
    }
}
