/*
 * A text view that parses its text as HTML, swaps its links for DocsLinkSpan, and animates between
 * a collapsed height of maxLines lines and the full text height. setText rebuilds originalText
 * from new content and then posts expand or collapse according to the expanded flag. On collapse,
 * ellipsizeText may replace the shown text with ellipsizedText, which setText compares against
 * incoming text. Clicks on the text reach performClick through the movement method and toggle the
 * view unless handleClick is set. Helper listeners that receive this view drive the height
 * animations.
 */
package com.branelor.core_ui.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat

import com.google.android.material.textview.MaterialTextView

import app.ui.ResourceIdGroups
import app.download.DocsLinkSpan
import app.download.ExpandableAnimatorListener
import app.download.ExpandableHeightUpdateListener
import app.download.ExpandableTagHandler

import movement.ClickableLinkMovementMethod

@SuppressLint("CustomViewStyleable")
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    private var expandInterpolator: TimeInterpolator
    private var collapseInterpolator: TimeInterpolator
    private var animationDuration: Long
    /**
     * Height at collapsedLines, recorded by expand and reused as the collapse target; 0 means not
     * yet measured.
     */
    private var collapsedHeight: Int = 0
    /**
     * Chooses the branch in toggle, where true means the next toggle expands. It starts as the
     * opposite of expanded.
     */
    internal var collapsible: Boolean = true
    internal val collapsedLines: Int
    internal var expanded: Boolean
    val toggleable: Boolean
    val addLinks: Boolean
    val handleClick: Boolean
    internal var isAnimating: Boolean = false
    private var hasDrawn: Boolean = false
    private var ellipsizedText = SpannableStringBuilder()
    private var originalText = SpannableStringBuilder()

    init {
        Linkify.addLinks(
            this,
            Linkify.WEB_URLS
        )
        movementMethod = ClickableLinkMovementMethod().apply {
            onTextClick = { this@ExpandableTextView.performClick() }
        }

        // Attribute indices are 0 for addLinks, 1 for the duration in ms (default 250), 2 for
        // handleClick, 3 for starting expanded and 4 for toggleable.
        val array = context.obtainStyledAttributes(
            attrs,
            ResourceIdGroups.resIdsD,
            defStyle,
            0
        )
        animationDuration = array.getInt(1, 250).toLong()
        toggleable = array.getBoolean(4, true)
        expanded = array.getBoolean(3, false)
        collapsible = !expanded
        addLinks = array.getBoolean(0, true)
        handleClick = array.getBoolean(2, false)
        array.recycle()
        collapsedLines = maxLines
        expandInterpolator = AccelerateDecelerateInterpolator()
        collapseInterpolator = AccelerateDecelerateInterpolator()
        ellipsize = TextUtils.TruncateAt.END
    }

    private fun collapse() {
        if (!expanded || isAnimating) return
        if (lineCount <= 0) return

        if (hasDrawn) {
            ellipsizeText()
        } else {
            // Not laid out yet: ellipsize once a layout is available
            viewTreeObserver?.addOnGlobalLayoutListener(
                ViewTreeObserver.OnGlobalLayoutListener { ellipsizeText() }
            )
        }

        // Animates from the current full height down to the height recorded by the last expand,
        // or measured here at the collapsed line count if no expand has recorded one.
        val initialHeight = measuredHeight
        if (collapsedHeight == 0 && collapsedLines > 0) {
            val fullLines = maxLines
            maxLines = collapsedLines
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            collapsedHeight = measuredHeight
            maxLines = fullLines
        }
        isAnimating = true
        val valueAnimator = ValueAnimator.ofInt(initialHeight, collapsedHeight)
        valueAnimator.addUpdateListener(ExpandableHeightUpdateListener(this, 1))
        valueAnimator.addListener(ExpandableAnimatorListener(this, 0))
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The end ellipsis that the expand took off comes back, as at construction.
                ellipsize = TextUtils.TruncateAt.END
            }
        })
        valueAnimator.interpolator = collapseInterpolator
        valueAnimator.duration = animationDuration
        valueAnimator.start()
    }

    private fun expand() {
        if (!collapsible || isAnimating || maxLines < 0) return

        val heightMeasureSpec =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        // Measures twice at the same width: the first pass at the current line limit gives the
        // start height, and the second with no line limit gives the end. For example, 3 lines at
        // 60 px and 10 lines at 200 px animate from 60 to 200.
        measure(widthMeasureSpec, heightMeasureSpec)
        collapsedHeight = measuredHeight
        isAnimating = true
        // The limit is lifted before the animation starts so the growing height has text to show.
        maxLines = Integer.MAX_VALUE
        measure(widthMeasureSpec, heightMeasureSpec)
        val finalHeight = measuredHeight
        val valueAnimator = ValueAnimator.ofInt(collapsedHeight, finalHeight)
        valueAnimator.addUpdateListener(ExpandableHeightUpdateListener(this, 0))
        valueAnimator.addListener(ExpandableAnimatorListener(this, 1))
        valueAnimator.interpolator = expandInterpolator
        valueAnimator.duration = animationDuration
        valueAnimator.start()
    }

    private fun ellipsizeText() {
        if (visibility != VISIBLE || expanded) return

        val layout = layout ?: return

        if (layout.lineCount <= collapsedLines) return

        // Sums the widths of the first collapsedLines lines as the space TextUtils.ellipsize may
        // fill. Three lines of 300 px give 900 px, and the text is cut to fit that width with an
        // end ellipsis.
        val currentHeight = (0 until collapsedLines).fold(0.0f) { h, i -> h + layout.getLineMax(i) }
        ellipsizedText = SpannableStringBuilder(
            TextUtils.ellipsize(
                text,
                paint,
                currentHeight,
                ellipsize
            )
        )
        // Copies URLSpan-type spans of originalText onto the shortened text at matching offsets.
        TextUtils.copySpansFrom(
            originalText,
            0,
            originalText.length,
            URLSpan::class.java,
            ellipsizedText,
            0
        )
        // Assigning text re-enters setText, which compares it with ellipsizedText to decide
        // whether to parse it as new content.
        text = ellipsizedText.trim()
    }

    fun toggle() {
        // With collapsedLines at 3, for example, a two-line text never toggles.
        if (!toggleable || lineCount <= collapsedLines) return
        if (collapsible) {
            expand()
        } else {
            collapse()
        }
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        collapseInterpolator = interpolator
        expandInterpolator = interpolator
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    /**
     * hasDrawn tells collapse whether a layout exists yet to ellipsize against.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hasDrawn = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec1 = heightMeasureSpec
        // A limit of zero lines means fully hidden when collapsed. The height is forced to exactly
        // 0 unless an animation is setting it.
        if (collapsedLines == 0 && collapsible && !isAnimating) {
            heightMeasureSpec1 =
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1)
    }

    override fun performClick(): Boolean {
        // With handleClick set, a click does not toggle and goes only to the base click handling.
        if (!handleClick) {
            val parent = parent
            if (parent is ViewGroup) {
                // The delayed transition on the parent lets siblings move smoothly as this view's
                // height changes.
                TransitionManager.beginDelayedTransition(parent)
            }
            toggle()
        }
        return super.performClick()
    }

    override fun setText(charSequence: CharSequence, type: BufferType) {
        // Empty text hides the view, and ellipsizeText then returns early because the view is not
        // visible.
        visibility = if (charSequence.isEmpty()) GONE else VISIBLE

        // Anything other than the stored ellipsized text is treated as new content and rebuilt
        // into originalText.
        if (ellipsizedText != charSequence) {
            val tagStart = intArrayOf(0)
            // Parses in legacy HTML mode, with a tag handler given the raw text and a one-element
            // int array.
            val spanned: Spanned = HtmlCompat.fromHtml(
                charSequence.toString(),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                ExpandableTagHandler(
                    charSequence,
                    tagStart
                )
            )

            originalText = SpannableStringBuilder(spanned)

            if (addLinks) {
                LinkifyCompat.addLinks(
                    originalText,
                    Linkify.WEB_URLS or
                            Linkify.EMAIL_ADDRESSES
                )
            }

            // Link spans from the HTML parse are copied back after linkify runs. Then every
            // URLSpan in the text is swapped for a DocsLinkSpan that holds this view and the same
            // url over the same range.
            TextUtils.copySpansFrom(
                spanned, 0, spanned.length, URLSpan::class.java, originalText, 0
            )
            val links = originalText.getSpans(
                0,
                originalText.length,
                URLSpan::class.java
            )
            for (url in links) {
                val startSpan = originalText.getSpanStart(url)
                val endSpan = originalText.getSpanEnd(url)
                originalText.removeSpan(url)
                originalText.setSpan(
                    DocsLinkSpan(
                        this,
                        url.url
                    ), startSpan, endSpan,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Shows the trimmed original for new content, or the trimmed ellipsized text when the
        // argument equals ellipsizedText.
        val newText = if (ellipsizedText == charSequence) null else this.originalText.trim()
        super.setText(newText ?: ellipsizedText.trim(), BufferType.SPANNABLE)
        // Posted so expand or collapse runs after the current message, when the new text can be
        // measured at the view's width.
        post {
            if (expanded) {
                expand()
            } else {
                collapse()
            }
        }
    }
}
