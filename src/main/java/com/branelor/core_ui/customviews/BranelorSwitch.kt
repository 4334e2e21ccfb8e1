/*
 * A clickable rounded box that flips a boolean on each click, animates its background tint between
 * the theme's primary and on-primary colours, then passes the new value to switchChangedListener.
 * The title shows an organisation alias or a fallback string. Writing checked directly changes no
 * colours; only a click runs the animation.
 */
package com.branelor.core_ui.customviews

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.branelor.sanardo.R

import app.ui.AppUtils

import databinding.SwitchBinding

class BranelorSwitch (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val primaryColor: Int = AppUtils.resolveThemeAttr(context, android.R.attr.colorPrimary)
    val onPrimaryColor: Int = AppUtils.resolveThemeAttr(context, R.attr.colorOnPrimary)
    var checked = false
    var toggleAnimator: AnimatorSet? = null

    val binding: SwitchBinding = SwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is exposed as a plain Java field and can also be set through setSwitchChangedListener.
     * By default it does nothing.
     */
    @JvmField var switchChangedListener: (Boolean) -> Unit = {}

    private val defaultAlias: String

    init {
        setBackgroundResource(R.drawable.box_rounded_corners_color_primary)
        setOnClickListener {
            checked = !checked
            applyStateUi()
            switchChangedListener(checked)
        }

        defaultAlias = binding.root.context.getString(R.string.school_app)
    }

    fun setOrganizationAlias(organizationAlias: String) {
        // An empty alias falls back to the generic app name
        val alias = organizationAlias.takeIf { it.isNotEmpty() } ?: defaultAlias
        binding.apply {
            switchTitle.text = alias
            switchTitle.contentDescription = alias
        }
    }

    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        switchChangedListener = listener
    }

    private fun applyStateUi() {
        // Cancelling first stops an unfinished toggle from writing its colours over the new one
        // after rapid clicks.
        toggleAnimator?.cancel()

        // Turning on animates from primary to on-primary, and turning off runs the reverse.
        val fromColor = if (checked) primaryColor else onPrimaryColor
        val toColor = if (checked) onPrimaryColor else primaryColor

        val backgroundAnimator = ValueAnimator.ofArgb(fromColor, toColor).apply {
            addUpdateListener { animation ->
                backgroundTintList = ColorStateList.valueOf(toArgb(animation.animatedValue as Int))
            }
        }

        toggleAnimator = AnimatorSet().apply {
            play(backgroundAnimator)
            start()
        }
    }

    companion object {
        /**
         * Splits the packed colour into its four bytes and repacks them. For 0x80FF0000, shr 24
         * sign-extends to 0xFFFFFF80 and the mask leaves an alpha of 0x80, so the same colour
         * comes back.
         */
        fun toArgb(color: Int): Int =
            Color.argb(
                (color shr 24) and 0xff,
                (color shr 16) and 0xff,
                (color shr 8) and 0xff,
                color and 0xff
            )

        const val DEFAULT_STATE = 0
    }
}
