/*
 * Row of numeric EditText fields for entering a one-time code, with optional separator images
 * between fields. The constructor sets pixel defaults and overrides them from XML attributes when
 * present. It then builds the fields in setUpOtp and calls resetFields, which clears them and
 * enables only the first. Each field gets key and text listeners that are linked to its previous
 * and next neighbours and to this view, and moveFocus enables a target field and hands focus to
 * it. doneFunction and onTextChanged hold callbacks from the caller, and hasError tracks the error
 * styling applied by setError.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.branelor.sanardo.R

import app.ui.ResourceIdGroups
import app.ui.AppUtils

import app.download.OtpFocusClickListener
import app.download.OtpFocusChangeListener
import app.download.OtpKeyListener

import input.OtpTextWatcher

class OtpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_INDEX
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes from here to separatorHeight are in pixels.
     */
    private var itemWidth: Int
    private var itemHeight: Int
    private var otpLength: Int
    private var dividerWidth: Int
    private var dividerMode: Int
    private var separatorWidth: Int
    private var separatorHeight: Int
    private var separatorColor: Int
    private var textAppearance: Int
    internal var hasError: Boolean = false
    private var editTextBackground: Int
    /**
     * Set through setDoneFunction; null means no callback.
     */
    internal var doneFunction: Function1<CharSequence, Unit>? = null

    internal var onTextChanged: Function1<CharSequence, Unit>? = null
    /**
     * Fields in left-to-right order, filled once by setUpOtp.
     */
    internal val otpFields = mutableListOf<EditText>()
    private val otpValues = mutableListOf<Any>()

    init {

        itemWidth = AppUtils.dpToPx(ITEM_WIDTH_DP)
        itemHeight = AppUtils.dpToPx(ITEM_HEIGHT_DP)
        otpLength = DEFAULT_OTP_LENGTH
        dividerWidth = AppUtils.dpToPx(DIVIDER_DEFAULT_WIDTH)
        dividerMode = DIVIDER_MODE_MIDDLE
        separatorWidth = AppUtils.dpToPx(SEPARATOR_WIDTH_DEFAULT)
        separatorHeight = AppUtils.dpToPx(SEPARATOR_HEIGHT_DEFAULT)
        separatorColor = context.getColor(R.color.grey30)
        textAppearance = R.style.TextAppearance_Branelor_H2
        editTextBackground = R.drawable.edit_text_background

        orientation = HORIZONTAL
        // When attrs is null this block is skipped and the elvis branch builds the fields with the
        // defaults. When attrs is set, apply returns the non-null TypedArray, so the elvis branch
        // never runs as well.
        attrs?.let {
            context.obtainStyledAttributes(
                attrs, ResourceIdGroups.otpViewAttrs, DEFAULT_INDEX, defStyleAttr
            ).apply {
                try {
                    // The dimension read from the attribute is already in pixels; the defaults
                    // are the pixel sizes set above.
                    itemWidth =
                        getDimension(4, itemWidth.toFloat()).toInt()
                    itemHeight =
                        getDimension(2, itemHeight.toFloat()).toInt()
                    // Zero or a negative value makes the range 1..otpLength empty, so no fields
                    // are created.
                    otpLength = getInt(3, DEFAULT_OTP_LENGTH)
                    dividerWidth =
                        getDimension(9, dividerWidth.toFloat()).toInt()
                    // The attribute holds an index into DIVIDER_MODES (0 for none, 1 for middle, 2
                    // for end). The default is the index of the current mode, 1 for middle. A
                    // value outside 0..2 throws ArrayIndexOutOfBoundsException.
                    dividerMode = DIVIDER_MODES[(getInt(
                        5,
                        DIVIDER_MODES.indexOf(dividerMode)
                    ))]
                    editTextBackground = getResourceId(
                        0, R.drawable.edit_text_background
                    )
                    separatorWidth = getDimension(
                        8, separatorWidth.toFloat()
                    ).toInt()
                    separatorHeight = getDimension(
                        7, separatorHeight.toFloat()
                    ).toInt()
                    separatorColor = getColor(
                        6, context.getColor(R.color.grey30)
                    )
                    textAppearance = getResourceId(
                        1, R.style.TextAppearance_Branelor_H2
                    )
                } finally {
                    // Recycling in finally returns the TypedArray even if a read throws.
                    recycle()
                }
                // attrs is also passed to every EditText constructor, so the fields receive this
                // view's XML attributes too.
                setUpOtp(attrs)
            }
        } ?: setUpOtp(attrs)
        resetFields()
    }

    private fun setUpOtp(set: AttributeSet?) {
        // A transparent drawable dividerWidth pixels wide, shown between every pair of children,
        // leaves a fixed gap between fields and separators.
        val divider = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setSize(
                dividerWidth,
                AppUtils.dpToPx(DIVIDER_DEFAULT_HEIGHT)
            )
            setColor(Color.TRANSPARENT)
        }
        dividerDrawable = divider
        showDividers = SHOW_DIVIDER_MIDDLE
        otpFields.apply {
            // All fields are created before any are added, so the neighbour lookups below see the
            // complete list.
            for (i in 1..otpLength) {
                add(EditText(context, set).apply {
                    id = generateViewId()
                    height = itemHeight
                    width = itemWidth
                    maxLines = 1
                    gravity = Gravity.CENTER
                    setTextAppearance(textAppearance)
                    background = context.getDrawable(editTextBackground)
                    inputType = InputType.TYPE_CLASS_NUMBER
                    setOnClickListener(OtpFocusClickListener(this@OtpView, 1))
                    onFocusChangeListener = OtpFocusChangeListener()
                })
            }
            forEachIndexed { index, editText ->
                addView(editText)
                // In middle mode one separator follows the field at index otpLength / 2 - 1: with
                // 6 fields that is index 2, giving 3 + 3, and with 5 it is index 1, giving 2 + 3.
                // End mode puts a separator after every field except the last.
                if (dividerMode == DIVIDER_MODE_MIDDLE && index == otpLength / 2 - 1) {
                    addSeparator()
                } else if (dividerMode == DIVIDER_MODE_END && index < this.size - 1) {
                    addSeparator()
                }
                // getOrNull gives null as the previous neighbour of the first field and the next
                // neighbour of the last.
                val previousEditText = this.getOrNull(index -1)
                val nextEditText = this.getOrNull(index + 1)
                editText.apply {
                    setOnKeyListener(OtpKeyListener(previousEditText, editText, this@OtpView))
                    addTextChangedListener(OtpTextWatcher(
                            1, previousEditText, this@OtpView, editText, nextEditText))
                }
            }
        }
    }
    fun addSeparator() = addView(ImageView(context).apply {
        // Centres the content of this layout
        gravity = Gravity.CENTER
        setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(separatorColor)
            setSize(
                separatorWidth,
                separatorHeight
            )
        })
    })

    /**
     * Field backgrounds set by setError are left as they are; only the flag is cleared.
     */
    fun resetFields(requestFocus: Boolean = false) {
        // Clearing each field's text also notifies its OtpTextWatcher.
        otpFields.forEach { it.text.clear() }
        otpFields.forEachIndexed { index, editText ->
            if (index == DEFAULT_INDEX) {
                editText.apply {
                    isEnabled = true
                    if (requestFocus) requestFocus()
                }
            } else {
                editText.isEnabled = false
            }
        }
        setOnClickListener(OtpFocusClickListener(this, 0))
        hasError = false
    }

    /**
     * The flag is set inside the loop, so with no fields hasError stays false.
     */
    fun setError() {
        otpFields.forEach {
            it.background = it.context.getDrawable(R.drawable.edit_text_background_error)
            hasError = true
        }
    }

    /**
     * Returns the configured field count, not the length of the entered text.
     */
    fun getLength(): Int = otpLength

    /**
     * Null only when there are no fields; otherwise the concatenated text, even if some fields are
     * empty.
     */
    fun getOtpText(): String? = otpFields.takeIf { it.isNotEmpty() }
        ?.joinToString("", transform = { it.text.toString() })

    /**
     * Same concatenation, but returns an empty string when there are no fields.
     */
    fun getText(): String = otpFields.joinToString("", transform = { it.text.toString() })

    fun setDoneFunction(function: Function1<CharSequence, Unit>? = null) {
        doneFunction = function
    }

    fun setOnTextChanged(function: Function1<CharSequence, Unit>? = null) {
        onTextChanged = function
    }

    companion object {
        private const val ITEM_WIDTH_DP = 40

        private const val ITEM_HEIGHT_DP = 56

        private const val DEFAULT_OTP_LENGTH = 6

        /**
         * Mode values 1 to 3 are distinct from the attribute indexes 0 to 2 that map onto them.
         */
        private const val DIVIDER_MODE_NONE = 1

        private const val DIVIDER_MODE_MIDDLE = 2

        private const val DIVIDER_MODE_END = 3

        private const val DIVIDER_DEFAULT_WIDTH = 8

        private const val DIVIDER_DEFAULT_HEIGHT = 1

        // Divider mode for each value of the divider mode attribute
        private val DIVIDER_MODES = intArrayOf(
            DIVIDER_MODE_NONE,
            DIVIDER_MODE_MIDDLE,
            DIVIDER_MODE_END
        )

        private const val SEPARATOR_WIDTH_DEFAULT = 9

        private const val SEPARATOR_HEIGHT_DEFAULT = 1

        /**
         * The target is enabled before requestFocus because a disabled view cannot take focus. The
         * cursor is placed after its existing text.
         */
        fun moveFocus(from: EditText, to: EditText) {
            to.apply {
                isEnabled = true
                setSelection(length())
                requestFocus()
            }
            from.clearFocus()
        }
        /**
         * Serves as the default style attribute, the default style resource and the index of the
         * first field.
         */
        private const val DEFAULT_INDEX = 0

    }
}
