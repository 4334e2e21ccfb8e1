/*
 * Top-level Android UI helpers: notification checks, snackbars and a confirm dialog, intents for
 * navigation, sharing and document creation, theme attribute lookup, a debounced coroutine
 * launcher, and date parsing and formatting. Date text flows through parseDate, which tries a
 * fixed list of SimpleDateFormat patterns in a given zone. Callers put the result in a Calendar,
 * use the current time when nothing matched, and print it in the device zone with a pattern from
 * getLocaleDateFormats. Both snackbar functions resolve two colors through resolveThemeAttr and
 * hand them, with an icon, to SnackbarFactory. The AppUtils object exposes the same functions as
 * static methods that take the receiver as their first argument. No state is kept here; the only
 * shared value is the job reference a caller passes to launchDelayedJob.
 */
package app.ui

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat as q0_2
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.branelor.sanardo.R

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import locale.getLocaleDateFormats

import logging.Logger

import org.jsoup.Jsoup

import snackbar.SnackbarFactory

/**
 * True when notifications are enabled and, from Android O on, no channel is turned off
 * (importance none, or its group blocked on Android P and later).
 */
fun q0_2.areAllChannelsEnabled(): Boolean {
    // Disabled app notifications fail before any channel is read; below API 26 there are no
    // channels, so this check alone decides.
    if (!areNotificationsEnabled()) {
        return false
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val n = this
        val notificationChannels = n.notificationChannels
        // Maps each channel to whether it is usable; an empty channel list maps to an empty list,
        // which leaves the result true.
        val allChannels = notificationChannels.map {
            when (it.importance) {
                NotificationManager.IMPORTANCE_NONE -> false
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // A channel without a group gives a null group here, and that null is what
                        // is passed on; group lookups need API 28.
                        val channelGroup = it.group?.let { group -> n.getNotificationChannelGroup(group) }
                        !com.bumptech.glide.d_2.R(channelGroup?.isBlocked)
                    } else true
                }
            }
        }

        // One unusable channel is enough: three channels, one of them at importance none, give
        // false.
        if (allChannels.any { !it }) return false
    }
    return true
}

/**
 * True only when the name passes the check on the next line, the package is installed, and its
 * application info is marked enabled; a missing package gives false instead of throwing.
 */
fun isPackageEnabled(context: Context, packageName: String): Boolean {
    val isPackageEnabled = if (com.bumptech.glide.d_2.F(packageName)) {
        val isInstalled = try {
            // Used only as an install probe: the returned info is discarded, and a
            // NameNotFoundException means not installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (ex: PackageManager.NameNotFoundException) {
            false
        }
        if (isInstalled) {
            // A second lookup reads the enabled flag, which is false for an installed app that the
            // user has disabled.
            context.packageManager.getApplicationInfo(packageName, 0).enabled
        } else false
    } else false

    return isPackageEnabled
}

/**
 * Error styling with no close button; the empty callback is dropped because showCloseButton is
 * false.
 */
infix fun View.showErrorSnackbarRes(messageRes: Int) {
    showSnackbarRes(messageRes, true, false) {}
}

infix fun ViewGroup.showErrorSnackbarGroup(message: String) {
    showSnackbar(message, true, false) {}
}

/**
 * Lat and lng are formatted as given without checks; a null value appears as the word null in the
 * URI.
 */
fun Context.openMapsNavigation(lat: String?, lng: String?) {
    val uri = String.format(
        "google.navigation:q=%s,%s", lat, lng
    )

    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Pins the intent to the maps app package, so no other app is offered; when that app is
        // missing, startActivity throws ActivityNotFoundException and the toast asks the user to
        // install it.
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        Toast.makeText(this, getString(R.string.install_maps), Toast.LENGTH_LONG).show()
    }
}

/**
 * Each character in the class becomes an underscore: a:b?.txt becomes a_b_.txt, while letters and
 * the dot are kept.
 */
fun String.sanitizeFileName(): String {
    val pattern = Pattern.compile("[|?*<\\\":>+\\\\[\\\\]/']")
    val matcher = pattern.matcher(this)
    return matcher.replaceAll("_")
}

/**
 * A null drawable is ignored; otherwise the tint is the resolved attribute data, which is a color
 * int when the attribute holds a color.
 */
fun tintDrawableWithThemeAttr(context: Context, themeAttr: Int, drawable: Drawable?) {
    drawable?.let { DrawableCompat.setTint(it, context.resolveThemeAttr(themeAttr)) }
}

/**
 * With resolveRefs true, references are followed to the final value; when the theme lacks the
 * attribute, data keeps the new TypedValue's 0.
 */
fun Context.resolveThemeAttr(themeAttr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(themeAttr, typedValue, true)
    return typedValue.data
}

/**
 * Focus is cleared on the passed view, but the token comes from the receiver's window, so the
 * receiver must be attached for the keyboard to hide.
 */
fun View.hideKeyboard(view: View?) {

    view?.clearFocus()

    with(
        context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    ) {
        hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * A plain prefix test on the text; the Boolean passes through d_2.R before it is returned.
 */
fun String.isGoogleDriveUrl(): Boolean {
    return com.bumptech.glide.d_2.R(startsWith("https://drive.google.com"))
}

/**
 * Only URLs that pass one of the two prefix tests trigger a network fetch in getTitleFromUrl; any
 * other URL comes back unchanged.
 */
fun canBeString(url: String): String {
    return if (url.isGoogleDriveUrl())
        getTitleFromUrl(url)
    else
        if (com.bumptech.glide.d_2.R(url.startsWith("https://docs.google.com"))) getTitleFromUrl(url) else url
}

/**
 * Fetches the page and returns its og:title, or the document title when there is none
 */
fun getTitleFromUrl(url: String): String {
    // A blocking network fetch on the caller's thread; Jsoup throws IOException on connection or
    // HTTP errors, and nothing here catches it, so this must run off the main thread.
    val document = Jsoup.connect(url).get()
    // When several og:title tags exist, attr returns the content of the first tag that has one.
    val titleElement = document.select("meta[property=og:title]")
    return if (titleElement.isNotEmpty()) {
        titleElement.attr("content")
    } else {
        document.title()
    }
}

/**
 * If nothing parses, the calendar keeps the current time, so the result is now, not an error or
 * empty text.
 */
fun String.reformatDate(inputPattern: String, isUTC: Boolean): String {
    return try {
        val inputUTC = TimeZone.getTimeZone("UTC")

        val inputDefault = TimeZone.getDefault()

        // isUTC decides only how input without a zone is read: with pattern HH:mm, 12:00 read as
        // UTC shows as 14:00 on a device two hours ahead.
        val inputTimezone = if (isUTC) inputUTC else inputDefault

        val sdf: DateFormat
        val date: Date? = try { // Try with our pattern first
            // A malformed inputPattern makes the constructor throw IllegalArgumentException, which
            // neither catch block handles, so it reaches the caller.
            sdf = SimpleDateFormat(inputPattern)
            sdf.timeZone = inputTimezone
            sdf.parse(this)
        } catch (ex: ParseException) { // Then if our pattern doesn't match, try a bunch of different ones
            this.parseDate(inputTimezone)
        }

        // The calendar's zone never changes the instant it holds; the formatter below prints that
        // instant in the device zone.
        val calendar = Calendar.getInstance(if (isUTC) TimeZone.getTimeZone("UTC") else TimeZone.getDefault())

        if (date != null) {
            calendar.time = date
        }

        calendar.timeZone = TimeZone.getDefault()

        SimpleDateFormat(getLocaleDateFormats().timePattern).format(calendar.time)
    } catch (e: ParseException) {
        Logger.d(e.message ?: "")
        ""
    }
}

/**
 * Input without an offset is read as UTC; null or unmatched input gives null.
 */
fun String?.parseIsoDate(): Date? {
    return this.parseDate(TimeZone.getTimeZone("UTC"))
}

/**
 * The first pattern that parses wins; each attempt builds its own formatter, so no
 * SimpleDateFormat is shared between threads. A null receiver returns null without trying any
 * pattern.
 */
fun String?.parseDate(isoTimeZone: TimeZone): Date? {
    var date: Date? = null
    if (this != null) {
        // SimpleDateFormat.parse(String) stops at the end of the pattern and ignores trailing
        // text. That is why the offset patterns come first and the plain pattern right after them:
        // it also accepts inputs with a trailing 'Z', fractional seconds or an offset. Whatever
        // follows the seconds is dropped, and the time is read in isoTimeZone.
        try {
            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").apply {
                timeZone = isoTimeZone
            }.parse(this)
        } catch (ex: ParseException) {
            try {
                date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").apply {
                    timeZone = isoTimeZone
                }.parse(this)
            } catch (ex: ParseException) {
                try {
                    date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
                        timeZone = isoTimeZone
                    }.parse(this)
                } catch (ex: ParseException) {
                    try {
                        date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").apply {
                            timeZone = isoTimeZone
                        }.parse(this)
                    } catch (ex: ParseException) {
                        try {
                            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'").apply {
                                timeZone = isoTimeZone
                            }.parse(this)
                        } catch (ex: ParseException) {
                            try {
                                // The space-separated form is the only pattern without a T between
                                // date and time.
                                date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                                    timeZone = isoTimeZone
                                }.parse(this)
                            } catch (ex: ParseException) {
                                try {
                                    date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                                        timeZone = isoTimeZone
                                    }
                                        .parse(this)
                                } catch (ex: ParseException) {
                                    try {
                                        date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ").apply {
                                            timeZone = isoTimeZone
                                        }.parse(this)
                                    } catch (ex: ParseException) {
                                        try {
                                            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
                                                timeZone = isoTimeZone
                                            }.parse(this)
                                        } catch (ex: ParseException) {
                                            // None of the known formats matched
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Null when every pattern failed; each caller in this file then formats the current time.
    return date
}

/**
 * Compares instants, so the calendar's zone plays no part; a calendar equal to now to the
 * millisecond is not in the past.
 */
fun Calendar.isInPast(): Boolean {
    val now = Calendar.getInstance()
    now.time = Date(System.currentTimeMillis())
    return this.before(now)
}

/**
 * Only acceptance reaches the caller: the decline button runs an empty lambda, and either button
 * closes the dialog.
 */
fun Context.showConfirmDialog(
    titleRes: Int,
    messageRes: Int,
    acceptAction: () -> Unit
) {
    val declineAction: () -> Unit = {}
    val builder = MaterialAlertDialogBuilder(this)
    builder.setTitle(resources.getString(titleRes))
    builder.setMessage(messageRes)
    // Negative button runs the decline action
    builder.setNegativeButton(resources.getString(R.string.decline_dialog), DialogInterface.OnClickListener { _, _ -> declineAction() })
    // Positive button runs the accept action
    builder.setPositiveButton(resources.getString(R.string.accept_dialog), DialogInterface.OnClickListener { _, _ -> acceptAction() })
    builder.create().show()
}

/**
 * Multiplies by the system density and truncates toward zero: 10 at density 1.5 gives 15, and 3 at
 * 1.33 gives 3 rather than 4. It reads system resources, not this context's.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * With showCloseButton true and the default empty callback, the button still gets a listener that
 * does nothing.
 */
fun View.showSnackbarRes(
    messageRes: Int,
    isError: Boolean = false,
    showCloseButton: Boolean = false,
    buttonCallback: () -> Unit = {}
) {
    val message = resources.getString(messageRes)

    // The button callback is only used when the close button is shown
    val callback = if (showCloseButton) buttonCallback else null

    // isError picks the icon and both theme colors together, so error and success styling never
    // mix; make may return null, and then nothing is shown.
    val snackbar = SnackbarFactory.make(
        this,
        message,
        if (callback != null) View.OnClickListener { callback() } else null,
        if (isError) {
            R.drawable.ic_error
        } else {
            R.drawable.ic_success
        },
        context.resolveThemeAttr(
            if (isError) {
                R.attr.colorError
            } else {
                R.attr.colorSuccess
            }
        ),
        context.resolveThemeAttr(
            if (isError) {
                R.attr.colorOnError
            } else {
                R.attr.colorOnSuccess
            }
        ),
    )

    snackbar?.show()
}

/**
 * The text-based twin of showSnackbarRes; a styling change must go into both.
 */
fun View.showSnackbar(
    message: String,
    isError: Boolean = false,
    showCloseButton: Boolean = false,
    buttonCallback: () -> Unit = {}
) {
    // The button callback is only used when the close button is shown
    val callback = if (showCloseButton) buttonCallback else null

    val snackbar = SnackbarFactory.make(
        this,
        message,
        if (callback != null) View.OnClickListener { callback() } else null,
        if (isError) {
            R.drawable.ic_error
        } else {
            R.drawable.ic_success
        },
        context.resolveThemeAttr(
            if (isError) {
                R.attr.colorError
            } else {
                R.attr.colorSuccess
            }
        ),
        context.resolveThemeAttr(
            if (isError) {
                R.attr.colorOnError
            } else {
                R.attr.colorOnSuccess
            }
        ),
    )

    snackbar?.show()
}

/**
 * The chosen document arrives in the callback this launcher was registered with, not here;
 * CATEGORY_OPENABLE limits the picker to locations that can be opened as a stream.
 */
fun ActivityResultLauncher<Intent>.launchCreateDocument(
    title: String,
    mimeType: String
) {
    val intent = Intent(
        Intent.ACTION_CREATE_DOCUMENT
    ).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType
        // Default filename in the document creation UI
        putExtra(Intent.EXTRA_TITLE, title)
    }
    // Open the file creation UI
    launch(intent)
}

/**
 * The chooser makes the user pick a target each time; a null text is still put as the extra.
 */
fun Context.shareText(text: String?) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, getString(R.string.share_intent_text)))
}

/**
 * Cancels the job held in [jobRef] and starts a new one that runs [action] after [delayMillis]
 */
fun launchDelayedJob(
    jobRef: Ref.ObjectRef<Job?>,
    scope: LifecycleCoroutineScope,
    delayMillis: Long,
    action: (String) -> Unit,
    value: String
) {
    // Cancelling first gives debounce behaviour: with a 300 ms delay, calls at 0 and 100 ms run
    // the action once, with the second value, at about 400 ms.
    jobRef.element?.cancel(null)

    // The new job goes into the shared ref at once, so the next call can cancel it; the lifecycle
    // scope also cancels it when the lifecycle ends.
    jobRef.element = scope.launch {
        // delay is cancellable, so a cancelled job stops here and the action never runs.
        delay(delayMillis)
        action(value)
    }
}

fun ImageView.startLoadingAnimation() {

    val loadingDrawable = AnimatedVectorDrawableCompat.create(
        context,
        R.drawable.ic_thrillshare_anim
    )

    // When create returns null, no callback is registered, and the next line clears the image.
    loadingDrawable?.registerAnimationCallback(DrawableImageTarget(this, loadingDrawable))

    // The animation starts through the view's current drawable; with a null drawable the safe-call
    // chain does nothing.
    setImageDrawable(loadingDrawable)

    (this.drawable as Animatable?)?.start()
}

/**
 * An exact, case-sensitive match on the constant name: red against a constant RED returns default.
 */
fun <T : Enum<T>> KClass<T>.enumValueOrDefault(name: String, default: T): T {
    return this.java.enumConstants?.firstOrNull { it.name == name } ?: default
}

/**
 * Returns the last match of the pattern in this [String] when it matches the pattern as a whole, else ""
 */
fun String?.extractLastMatch(): String {
    // Null input is scanned as empty text, which has no match, so the result is "".
    val matcher = PatternsCompat.WEB_URL.matcher(this ?: "")
    var lastMatch: String? = ""
    // Only the last match is kept: text with two web addresses gives the second one.
    while (matcher.find()) {
        lastMatch = matcher.group()
    }

    // An empty last match, or one that fails the whole-pattern check, becomes null and then "".
    if (lastMatch.isNullOrEmpty() || !PatternsCompat.WEB_URL.matcher(lastMatch ?: "").matches()) {
        lastMatch = null
    }
    return lastMatch ?: ""
}

/**
 *  Parses an ISO date string into a [Calendar] object
 */
fun String.parseCalendar(): Calendar {

    val iso8601: SimpleDateFormat

    // Only six fractional digits followed by a literal Z are accepted; any other shape fails and
    // falls back.
    iso8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    // The current time is the default, so any parse failure gives a calendar at now, logged but
    // not reported.
    var date = Date()

    try {
        date = iso8601.parse(this) ?: date
    } catch (e: Exception) {
        Logger.d(e.message ?: "")
    }

    val calendar = Calendar.getInstance().apply {
        time = date
    }

    // Set the "default" timezone of this calendar to the local one
    calendar.timeZone = TimeZone.getDefault()

    return calendar
}

/**
 *  Formats the [Calendar] with the locale's date pattern
 */
fun Calendar.formatCalendar(): String {

    // Only the instant is passed, so the output uses the device zone whatever zone the calendar
    // has.
    val sdf = SimpleDateFormat(getLocaleDateFormats().datePattern)

    return sdf.format(time)
}

/**
 * Parses a "yyyy-MM-dd" date and formats it with the locale's date pattern
 */
fun String?.formatSimpleDate(): String {
    return try {
        // Null is parsed as "", which throws ParseException and gives "Unknown"; text after the
        // day is ignored, and a valid day becomes local midnight.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this ?: "")
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        SimpleDateFormat(getLocaleDateFormats().datePattern, Locale.getDefault()).format(calendar.time)
    } catch (e: ParseException) {
        Logger.d(e.message ?: "")
        "Unknown"
    }
}

/* ktlint-disable no-multi-spaces */
fun Calendar.formatDateWithTime(): String {
    // Uses the locale time pattern, the same one reformatDate and formatDate use.
    val sdf = SimpleDateFormat(
        getLocaleDateFormats()
            .timePattern
    )

    return sdf.format(time)
}
/* ktlint-enable no-multi-spaces */

/**
 * Formats this [String] into a localized date
 * inputted [String] is handled as UTC time
 */
fun String.formatDateUTCOrString(withTime: Boolean): String {
    // "Unknown" is returned when the check on the next line fails or a ParseException is caught;
    // text that passes but matches no pattern shows the current time.
    var resultdate = "Unknown"
    if (com.bumptech.glide.d_2.F(this)) {
        try {
            val target = parseIsoDate()

            val calendar = Calendar.getInstance()

            if (target != null) {
                calendar.time = target
            }

            calendar.timeZone = TimeZone.getDefault()

            // withTime chooses dateTimePattern or shortDatePattern; toString turns either value
            // into the pattern text.
            resultdate = SimpleDateFormat(
                getLocaleDateFormats()
                    .let {
                        if (withTime) {
                            it.dateTimePattern
                        } else {
                            it.shortDatePattern
                        }
                    }
                    .toString()
            ).format(calendar.time)
        } catch (e: ParseException) {
            Logger.d(e.message ?: "")
        }
    }
    return resultdate
}

/**
 * Formats this ISO [String], read as UTC, with the locale's time pattern
 */
fun String.formatDate(): String {
    // Input without a zone is read as UTC through parseIsoDate; unmatched input shows the current
    // time rather than failing.
    return try {
        val target = parseIsoDate()

        val calendar = Calendar.getInstance()

        if (target != null) {
            calendar.time = target
        }

        // Set the "default" timezone of this calendar to the local one
        calendar.timeZone = TimeZone.getDefault()

        SimpleDateFormat(getLocaleDateFormats().timePattern).format(calendar.time)
    } catch (e: ParseException) {
        Logger.d(e.message ?: "")
        ""
    }
}

/**
 * Formats this ISO [String], read as UTC, with the locale's time pattern;
 * gives "" when the check on the input fails
 */
fun String.formatDateOrString(): String {
    // Gives the same result as formatDate when the check passes; when it fails, "" comes back
    // without any parsing.
    var resultdate = ""
    if (com.bumptech.glide.d_2.F(this)) {
        try {
            val target = parseIsoDate()

            val calendar = Calendar.getInstance()

            if (target != null) {
                calendar.time = target
            }

            calendar.timeZone = TimeZone.getDefault()

            resultdate = SimpleDateFormat(getLocaleDateFormats().timePattern).format(calendar.time)
        } catch (e: ParseException) {
            Logger.d(e.message ?: "")
        }
    }
    return resultdate
}

/**
 * isUTC chooses the zone for input without an offset; false reads it as device time, so the shown
 * clock time matches the text.
 */
fun String.formatSettingsDateOrString(withTime: Boolean, isUTC: Boolean): String {
    return try {
        val timeZoneUTC = TimeZone.getTimeZone("UTC")

        val timeZoneLocal = TimeZone.getDefault()

        val timeZone = if (isUTC) timeZoneUTC else timeZoneLocal

        val target = this.parseDate(timeZone)

        // This zone only affects the calendar's fields, and it is reset to the device zone before
        // formatting.
        val calendar = Calendar.getInstance(if (isUTC) TimeZone.getTimeZone("UTC") else TimeZone.getDefault())

        if (target != null) {
            calendar.time = target
        }

        calendar.timeZone = TimeZone.getDefault()

        val resultdate = SimpleDateFormat(
            with(getLocaleDateFormats()) {
                if (withTime) {
                    dateTimePattern
                } else {
                    shortDatePattern
                }
            }.toString()
        ).format(calendar.time)

        resultdate
    } catch (e: ParseException) {
        Logger.d(e.message ?: "")
        ""
    }
}

/**
 * Reads the text as device-local time through parseDate and prints it with the caller's pattern;
 * unmatched text prints the current time.
 */
fun String.formatSettingsDate(pattern: String): String {
    return try {
        val timeZoneLocal = TimeZone.getDefault()

        val timeZone = timeZoneLocal

        val target = this.parseDate(timeZone)

        val calendar = Calendar.getInstance(TimeZone.getDefault())

        if (target != null) {
            calendar.time = target
        }

        calendar.timeZone = TimeZone.getDefault()

        val resultdate = SimpleDateFormat(
            with(getLocaleDateFormats()) {
                pattern.toString()
            }
        ).format(calendar.time)

        resultdate
    } catch (e: ParseException) {
        Logger.d(e.message ?: "")
        ""
    }
}

/**
 * Formats this [String] as "<long date> at <time>", reading it with the locale's date pattern
 */
fun String.formatLongDateAtTime(): String {
    // The locale date pattern is tried first, so text in the app's own display format parses back;
    // ISO text falls through to parseIsoDate.
    val inputPattern = getLocaleDateFormats().datePattern
    val longDate = try {
        val timeZone = TimeZone.getDefault()

        val date: Date? = try {
            val format = SimpleDateFormat(inputPattern)
            format.timeZone = timeZone
            format.parse(this)
        } catch (ex: ParseException) {
            // Falls back to the ISO-style patterns in UTC, as the server sends them. If those fail
            // too, the current time is used.
            this.parseIsoDate()
        }

        val calendar = Calendar.getInstance(TimeZone.getDefault())

        if (date != null) {
            calendar.time = date
        }

        calendar.timeZone = TimeZone.getDefault()

        // longDatePattern gives the part before " at " in the result.
        SimpleDateFormat(getLocaleDateFormats().longDatePattern.toString()).format(calendar.time)
    } catch (e: ParseException) {
        Logger.d(e.message ?: "")
        ""
    }
    // The time half parses the input again as UTC, as the date half's ISO fallback does.
    return "$longDate at ${this.reformatDate(getLocaleDateFormats().datePattern, true)}"
}

/**
 * An app-specific external directory; when the platform returns null, toString gives the text null
 * instead of throwing.
 */
fun Fragment.getPicturesPath(): String {
    return this.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
}

/** True when notifications are on (the same check as [areAllChannelsEnabled]); its callers hide the enable prompt then. */
fun areAllChannelsBlocked(manager: q0_2): Boolean = manager.areAllChannelsEnabled()

/** [showSnackbar] with its defaults: no close button. */
fun View.showDefaultSnackbar(msg: String, isError: Boolean = false) = showSnackbar(msg, isError)

/** [showSnackbarRes] with its defaults: no close button. */
fun View.showDefaultSnackbarRes(data: Int, isError: Boolean = false) = showSnackbarRes(data, isError)

/**
 * The functions above as other files call them, AppUtils.x(receiver, args); the Int some calls
 * pass after the flags marks the arguments left to their defaults (no close button).
 */
object AppUtils {
    // This entry and the next both report whether notifications are on, by the rule in
    // areAllChannelsEnabled; @JvmStatic makes each member a static method for Java callers.
    @JvmStatic fun areAllChannelsBlocked(manager: q0_2) = manager.areAllChannelsEnabled()
    @JvmStatic fun areNotificationsEnabled(manager: q0_2) = manager.areAllChannelsEnabled()
    @JvmStatic fun dpToPx(dp: Int) = dp.dpToPx()
    @JvmStatic fun extractLastMatch(text: String?) = text.extractLastMatch()
    // Another name for extractLastMatch: the last web address in the text, or "".
    @JvmStatic fun toWebsiteUrl(text: String?) = text.extractLastMatch()
    @JvmStatic fun formatCalendar(calendar: Calendar) = calendar.formatCalendar()
    // Despite this entry's name, the output uses the locale time pattern, through
    // formatDateWithTime.
    @JvmStatic fun formatCalendarWithLocalePattern(calendar: Calendar) = calendar.formatDateWithTime()
    // Returns "" when the input check fails.
    @JvmStatic fun formatDateOrEmpty(date: String) = date.formatDateOrString()
    @JvmStatic fun parseUtcDate(date: String?) = date.parseIsoDate()
    @JvmStatic fun parseCalendar(date: String) = date.parseCalendar()
    @JvmStatic fun isInPast(calendar: Calendar) = calendar.isInPast()
    // May do a blocking network fetch for matching URLs; see canBeString.
    @JvmStatic fun normalize(url: String) = canBeString(url)
    @JvmStatic fun getPicturesPath(fragment: Fragment) = fragment.getPicturesPath()
    @JvmStatic fun resolveThemeAttr(context: Context, attrResId: Int) = context.resolveThemeAttr(attrResId)
    // This entry and the next return the raw resolved attribute data, the same as
    // resolveThemeAttr.
    @JvmStatic fun getThemeColor(context: Context, attrResId: Int) = context.resolveThemeAttr(attrResId)
    @JvmStatic fun getColorFromAttr(context: Context, attrResId: Int) = context.resolveThemeAttr(attrResId)
    @JvmStatic fun tintDrawableWithThemeAttr(context: Context, themeAttr: Int, drawable: Drawable?) =
        app.ui.tintDrawableWithThemeAttr(context, themeAttr, drawable)
    // Masks the night bits of uiMode: 0x21 masks to 0x20, which equals UI_MODE_NIGHT_YES and gives
    // true; 0x11 masks to 0x10 and gives false.
    @JvmStatic fun isDarkTheme(context: Context) =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    @JvmStatic fun hideKeyboard(view: View, focused: View?) = view.hideKeyboard(focused)
    @JvmStatic fun isGoogleDriveUrl(url: String) = url.isGoogleDriveUrl()
    @JvmStatic fun openMapsNavigation(context: Context, lat: String?, lng: String?) = context.openMapsNavigation(lat, lng)
    @JvmStatic fun shareText(context: Context, text: String?) = context.shareText(text)
    @JvmStatic fun showConfirmDialog(context: Context, titleRes: Int, messageRes: Int, acceptAction: () -> Unit) =
        context.showConfirmDialog(titleRes, messageRes, acceptAction)
    // defaults is taken and ignored; every snackbar entry here shows no close button.
    @JvmStatic fun showSnackbar(view: View, message: String, isError: Boolean, defaults: Int = 0) = view.showSnackbar(message, isError)
    @JvmStatic fun showSnackbarRes(view: View, messageRes: Int, isError: Boolean, defaults: Int = 0) = view.showSnackbarRes(messageRes, isError)
    @JvmStatic fun showDefaultSnackbar(view: View, message: String, isError: Boolean, defaults: Int = 0) = view.showSnackbar(message, isError)
    @JvmStatic fun showDefaultSnackbarRes(view: View, messageRes: Int, isError: Boolean, defaults: Int = 0) =
        view.showSnackbarRes(messageRes, isError)
    @JvmStatic fun showErrorSnackbarGroup(view: ViewGroup, message: String) = view.showErrorSnackbarGroup(message)
    @JvmStatic fun showErrorSnackbarRes(view: View, messageRes: Int) = view.showErrorSnackbarRes(messageRes)
    @JvmStatic fun showDefaultSnackbar(view: View, message: String) = view.showSnackbar(message, false)
    @JvmStatic fun showDefaultSnackbarRes(view: View, messageRes: Int) = view.showSnackbarRes(messageRes, false)
}

/**
 * The thread screens' form: [showDefaultSnackbarRes] on root. What isAboveNavBar changes is not
 * shown by any caller or layout here, so it is taken and not read.
 */
@Suppress("UNUSED_PARAMETER")
@JvmName("showDefaultSnackbarResAboveNavBar")
fun showDefaultSnackbarRes(root: View, messageStringResource: Int, isAboveNavBar: Boolean) =
    root.showDefaultSnackbarRes(messageStringResource)
