package adapters

import android.graphics.Typeface
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.download.TextDrawable
import app.download.TextDrawableBuilder
import com.bumptech.glide.Glide
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import assessment2.QuestionResult
import assessment2.ResultType
import com.branelor.sanardo.R
import date.formats.DateTimeFormat
import date.formats.GbDateTimeFormat
import date.formats.MxDateTimeFormat
import java.util.Locale

/** The app's binding adapters: what the bindings' executeBindings call to put values on views. */
object BindingAdapters {

    /** Shown when true; gone when false or null. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    /** Gone when true; shown when false or null. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean?) {
        view.visibility = if (gone == true) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setVisibleNullable(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean?) = setVisible(view, visible)

    /** Null unchecks; the state is only written when it changes, so no listener fires for nothing. */
    @JvmStatic
    fun setChecked(view: CompoundButton, checked: Boolean?) {
        if (view.isChecked != (checked == true)) {
            view.isChecked = checked == true
        }
    }

    /**
     * A person's picture, round. Until it loads, or when there is none, the initials of [name] on a
     * round placeholder; the colours are resource ids, the builder's defaults when null or 0.
     */
    @JvmStatic
    fun loadAvatar(
        view: ImageView,
        url: String?,
        name: String?,
        fontSize: Int?,
        backgroundColorRes: Int?,
        fontColorRes: Int?
    ) {
        val placeholder = TextDrawable(TextDrawableBuilder().apply {
            text = name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2)
                .joinToString("") { it.first().uppercase() }
            shape = OvalShape()
            fontSize?.let { this.fontSize = it }
            backgroundColorRes?.takeIf { it != 0 }?.let { color = ContextCompat.getColor(view.context, it) }
            fontColorRes?.takeIf { it != 0 }?.let { textColor = ContextCompat.getColor(view.context, it) }
        })
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(placeholder)
        } else {
            Glide.with(view).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(view)
        }
    }

    /** The image at [url], as loaded by Glide; none clears the view. */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** As loadAvatar, the initials of [name] drawn only when [showInitials]. */
    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?, name: String?, showInitials: Boolean, backgroundColorRes: Int?, fontColorRes: Int?) =
        loadAvatar(view, url, if (showInitials) name else null, null, backgroundColorRes, fontColorRes)

    /** Bold when true, else normal, in the view's typeface. */
    @JvmStatic
    fun setBold(view: TextView, bold: Boolean?) {
        view.typeface = Typeface.create(view.typeface, if (bold == true) Typeface.BOLD else Typeface.NORMAL)
    }

    /** Shown by fading in, hidden by fading out (gone at the end of the fade). */
    @JvmStatic
    fun showOrHideByFadingOutOrFadingIn(view: View, show: Boolean) {
        view.animate().cancel()
        if (show) {
            if (view.visibility != View.VISIBLE) view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f)
        } else {
            view.animate().alpha(0f).withEndAction { view.visibility = View.GONE }
        }
    }

    /** The row's selected state, as the selector drawables read it. */
    @JvmStatic
    fun setItemSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    /** The pull-to-refresh listener of a swipe-refresh layout: the spinner stops, then the refresh runs (as ActionDispatcher 1 does). */
    @JvmStatic
    fun setRefreshListener(view: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener?) {
        view.setOnRefreshListener { view.isRefreshing = false; listener?.onRefresh() }
    }

    /** The name other bindings call [setRefreshListener] by. */
    @JvmStatic
    fun setOnRefreshListener(view: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener?) =
        setRefreshListener(view, listener)

    /** The regional date format of the device's country: GB's, else (as for MX) the Sunday-first one. */
    @JvmStatic
    fun getSettings(): DateTimeFormat =
        if (Locale.getDefault().country == "GB") GbDateTimeFormat() else MxDateTimeFormat()

    /** A stream row's date label, "<time> | <DATE>" as built, shown as it is (an empty date keeps the separator). */
    @JvmStatic
    fun formatLabel(label: String): String = label

    /** A list's pull to refresh that retries its load (ValsaLinBindingImpl's retry callback). */
    @JvmStatic
    fun setOnRetryClickListener(view: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener?) =
        setRefreshListener(view, listener)

    /** A graded question's chip: its result's label, hidden while there is no result. */
    @JvmStatic
    fun bindStatus(chip: TextView, type: ResultType?) {
        chip.visibility = if (type == null) View.GONE else View.VISIBLE
        if (type != null) chip.setText(type.label)
    }

    /** A graded question's row, marked with its result's background colour. */
    @JvmStatic
    fun bindRootLayout(layout: View, type: ResultType?) {
        if (type != null) layout.setBackgroundColor(ContextCompat.getColor(layout.context, type.background))
    }

    /** A graded question's score, "<given>/<max> points". */
    @JvmStatic
    fun bindScore(view: TextView, result: QuestionResult?) {
        if (result == null) return
        view.text = view.resources.getQuantityString(R.plurals.points, result.maxPoints, "${result.pointsGiven}/${result.maxPoints}")
    }

    /** The "no answer" notice of a question, shown only when nothing was answered. */
    @JvmStatic
    fun bindAnswerState(view: TextView, answered: Boolean) {
        view.visibility = if (answered) View.GONE else View.VISIBLE
        view.setText(R.string.result_no_answer)
    }

    /** The student's answer, in its result's colour. */
    @JvmStatic
    fun bindComment(view: TextView, type: ResultType?) {
        if (type != null) view.setTextColor(ContextCompat.getColor(view.context, type.color))
    }

    /** A label view shows the label it is given (the answer's current text does not change it). */
    @JvmStatic
    fun bindLabel(view: TextView, label: String, text: String) {
        view.text = label
    }

    /** An error line: shown with its text while [showError], else hidden. */
    @JvmStatic
    fun setErrorText(view: TextView, showError: Boolean, errorText: String?) {
        view.text = errorText
        view.visibility = if (showError) View.VISIBLE else View.GONE
    }

    /** A question's header: its title, marked " *" when an answer is required (as the forms v1 rows mark theirs). */
    @JvmStatic
    fun bindHeader(view: TextView, required: Boolean, title: String?) {
        view.text = if (required) "$title *" else title
    }

    /** A progress view: shown while [loading] is true, else hidden (null counts as not loading). */
    @JvmStatic
    fun setLoading(view: View, loading: Boolean?) {
        view.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
}
