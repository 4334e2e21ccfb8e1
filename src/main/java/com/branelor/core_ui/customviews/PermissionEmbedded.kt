/*
 * A card that embeds a permission prompt in one of two layouts. The full layout has a large image,
 * a title, a subtitle and two buttons. The compact layout has a small image, one title line and
 * two small buttons. Init inflates the layout once, binds the child views and then passes every
 * XML attribute through the public property setters. Each setter stores its value and copies it to
 * the view once that view is bound, so a value set before binding is kept in the field. The
 * smallDialog setter and setVisibility use the same mapping, which shows one layout's children and
 * hides the other's.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.download.PermissionClickListener
import androidx.core.content.ContextCompat
import com.branelor.sanardo.R
import com.google.android.material.card.MaterialCardView

/**
 * DEFAULT_MODE is 0 and is passed as defStyleAttr, so no theme attribute supplies default styling
 * for this card.
 */
class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_MODE
) : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var largeImageView: ImageView
    /**
     * In the full layout, a new drawable also makes the large image visible and hides the small
     * one. In compact mode only the image content changes, and smallDialog keeps control of
     * visibility.
     */
    var largeDrawable: Drawable? = null
        set(value) {
            if (::largeImageView.isInitialized) {
                largeImageView.setImageDrawable(value)
                if (!smallDialog) {
                    largeImageView.visibility = View.VISIBLE
                    smallImageView.visibility = View.GONE
                }
            }
            field = value
        }

    private lateinit var smallImageView: ImageView
    /**
     * Mirrors largeDrawable. In compact mode a new drawable shows the small image and hides the
     * large one; otherwise only the image content changes.
     */
    var smallDrawable: Drawable? = null
        set(value) {
            if (::smallImageView.isInitialized) {
                smallImageView.setImageDrawable(value)
                if (smallDialog) {
                    smallImageView.visibility = View.VISIBLE
                    largeImageView.visibility = View.GONE
                }
            }
            field = value
        }

    var smallDialog: Boolean = false
        set(value) {
            // Child visibility is switched only while the card is VISIBLE. Otherwise only the flag
            // is stored, and setVisibility applies it later. Example: smallDialog = true on a
            // visible card hides the title, subtitle, both full buttons and the large image, and
            // shows the four small counterparts.
            if (visibility == View.VISIBLE) {
                titleTextViewSmall.visibility = if (value) View.VISIBLE else View.GONE
                denyButtonViewSmall.visibility = if (value) View.VISIBLE else View.GONE
                acceptButtonViewSmall.visibility = if (value) View.VISIBLE else View.GONE
                smallImageView.visibility = if (value) View.VISIBLE else View.GONE

                denyButtonView.visibility = if (value) View.GONE else View.VISIBLE
                acceptButtonView.visibility = if (value) View.GONE else View.VISIBLE
                largeImageView.visibility = if (value) View.GONE else View.VISIBLE
                titleTextView.visibility = if (value) View.GONE else View.VISIBLE
                subtitleTextView.visibility = if (value) View.GONE else View.VISIBLE
            }
            field = value
        }

    /**
     * Defaults to a no-op. Both direct assignment and setOnAcceptClickListener replace the whole
     * callback.
     */
    @JvmField
    var acceptClickListener: () -> Unit = { }

    @JvmField
    var cancelClickListener: () -> Unit = { }

    private lateinit var titleTextView: TextView
    var titleText: String = ""
        set(value) {
            if (::titleTextView.isInitialized) {
                titleTextView.text = value
            }
            field = value
        }

    private lateinit var subtitleTextView: TextView
    var subtitleText: String = ""
        set(value) {
            if (::subtitleTextView.isInitialized) {
                // The compact layout has no subtitle view, so its single title line shows the
                // subtitle text, not titleText.
                titleTextViewSmall.text = value
                subtitleTextView.text = value
            }
            field = value
        }

    private lateinit var acceptButtonView: Button
    var acceptButton: String = ""
        set(value) {
            if (::acceptButtonView.isInitialized) {
                acceptButtonView.text = value
                // Both layouts share one label, so the full and small accept buttons always show
                // the same text.
                acceptButtonViewSmall.text = value
            }
            field = value
        }

    private lateinit var denyButtonView: Button
    var denyButton: String = ""
        set(value) {
            if (::denyButtonView.isInitialized) {
                denyButtonView.text = value
                denyButtonViewSmall.text = value
            }
            field = value
        }

    private lateinit var denyButtonViewSmall: Button
    private lateinit var acceptButtonViewSmall: Button
    private lateinit var titleTextViewSmall: TextView

    init {
        if (!isInEditMode) {
            inflate(context, R.layout.permission_embeded_view, this)

            context.obtainStyledAttributes(attrs, R.styleable.PermissionEmbedded).apply {
                try {
                    titleTextView = findViewById(R.id.title_text)
                    subtitleTextView = findViewById(R.id.subtitle_text)

                    titleTextViewSmall = findViewById(R.id.title_text_small)
                    denyButtonViewSmall = findViewById(R.id.deny_small_button)
                    // Each of the four buttons gets its own listener instance, built with this
                    // card and a distinct number: 0 for small deny, 1 for small accept, 2 for deny
                    // and 3 for accept.
                    denyButtonViewSmall.setOnClickListener(PermissionClickListener(this@PermissionEmbedded, 0))

                    acceptButtonViewSmall = findViewById(R.id.accept_small_button)
                    acceptButtonViewSmall.setOnClickListener(PermissionClickListener(this@PermissionEmbedded, 1))

                    denyButtonView = findViewById(R.id.deny_button)
                    denyButtonView.setOnClickListener(PermissionClickListener(this@PermissionEmbedded, 2))
                    acceptButtonView = findViewById(R.id.accept_button)
                    acceptButtonView.setOnClickListener(PermissionClickListener(this@PermissionEmbedded, 3))

                    findViewById<ImageView>(R.id.image_permission_dialog).apply {
                        // The drawable fields are still null here because the attributes are read
                        // below, so the image starts hidden. The smallDialog and drawable
                        // assignments that follow can show it again.
                        if (largeDrawable == null) {
                            visibility = View.GONE
                        } else {
                            setImageDrawable(largeDrawable)
                        }
                        largeImageView = this
                    }

                    findViewById<ImageView>(R.id.image_permission_dialog_small).apply {
                        if (smallDrawable == null) {
                            visibility = View.GONE
                        } else {
                            setImageDrawable(smallDrawable)
                        }
                        smallImageView = this
                    }

                    // Indices into R.styleable.PermissionEmbedded
                    smallDialog = getBoolean(3, false)
                    // smallDialog is set before the text and the drawables, so the drawable
                    // setters already see the chosen mode when they decide which image to show. A
                    // missing string attribute falls back to empty text.
                    titleText = getString(6) ?: ""
                    subtitleText = getString(5) ?: ""

                    // An absent drawable attribute yields null. That clears the image, but in the
                    // matching mode the setter still makes the image view visible.
                    largeDrawable = getDrawable(2)
                    smallDrawable = getDrawable(4)

                    acceptButton = getString(0) ?: ""
                    denyButton = getString(1) ?: ""
                } finally {
                    // recycle runs in finally, so the TypedArray is released even if a view lookup
                    // throws.
                    recycle()
                }
            }
        }
    }

    fun setOnAcceptClickListener(click: () -> Unit) {
        acceptClickListener = click
    }

    fun setOnCancelClickListener(click: () -> Unit) {
        cancelClickListener = click
    }

    /**
     * Every call reapplies the smallDialog mapping to the children, whatever newVisibility is;
     * only the card's own visibility follows the argument. Example: setVisibility(VISIBLE) with
     * smallDialog false shows the full title, subtitle, buttons and large image, and hides the
     * small ones.
     */
    override fun setVisibility(newVisibility: Int) {
        super.setVisibility(newVisibility)
        titleTextView.visibility = if (smallDialog) View.GONE else View.VISIBLE
        subtitleTextView.visibility = if (smallDialog) View.GONE else View.VISIBLE
        denyButtonView.visibility = if (smallDialog) View.GONE else View.VISIBLE
        acceptButtonView.visibility = if (smallDialog) View.GONE else View.VISIBLE
        largeImageView.visibility = if (smallDialog) View.GONE else View.VISIBLE

        titleTextViewSmall.visibility = if (smallDialog) View.VISIBLE else View.GONE
        denyButtonViewSmall.visibility = if (smallDialog) View.VISIBLE else View.GONE
        acceptButtonViewSmall.visibility = if (smallDialog) View.VISIBLE else View.GONE

        smallImageView.visibility = if (smallDialog) View.VISIBLE else View.GONE
    }

    /**
     * The drawable is resolved with the context's theme and goes through the largeDrawable setter,
     * so a bound view updates at once.
     */
    fun setLargeDrawable(resId: Int) {
        largeDrawable = ContextCompat.getDrawable(context, resId)
    }

    fun setSmallDrawable(resId: Int) {
        smallDrawable = ContextCompat.getDrawable(context, resId)
    }

    /**
     * context.getString throws Resources.NotFoundException for an unknown id.
     */
    fun setAcceptButtonText(resId: Int) {
        acceptButton = context.getString(resId)
    }

    /**
     * Sets denyButton, which is the label of both the full and the small deny button.
     */
    fun setCancelButtonText(resId: Int) {
        denyButton = context.getString(resId)
    }

    fun setSubtitle(resId: Int) {
        subtitleText = context.getString(resId)
    }

    fun setTitle(resId: Int) {
        titleText = context.getString(resId)
    }

    companion object {
        private const val DEFAULT_MODE = 0
    }
}
