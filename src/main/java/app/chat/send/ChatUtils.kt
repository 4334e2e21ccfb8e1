// The service implementations below are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.send

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.translation.MessageAssociation
import app.workdb.IncludedLayouts
import com.branelor.chat.provider.domain.models.MessageAttachment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Intrinsics
import org.jsoup.helper.ValidationException
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.ArrayList
import java.util.HashSet

/* Left out (first commit, not compiled; see README)
/**
 * Every value of the flow goes through a SwitchingFlowCollector that wraps the downstream
 * collector together with the label.
 */
suspend fun <T> transformFlow(flowCollector: FlowCollector<T>, label: Int, flow: Flow<T>) {
    flow.collect(SwitchingFlowCollector(flowCollector, label))
}
*/
// sendChatMessage waits with the message it builds and sends, in pending/app/chat/send/BuildMessageCoroutine.kt.
// The inline flow operators' collect bodies (transformFlow, transformFlowToPages) are kotlinx.coroutines' own.

/**
 * Joins the parts in order, for example ("page ", 3, " of") gives "page 3 of".
 */
fun formatIntBetween(prefix: String, num: Int, mid: String) = StringBuilder(prefix).append(num).append(mid).toString()

fun formatTwoInts(prefix: String, a: Int, mid: String, b: Int) = StringBuilder(prefix).append(a).append(mid).append(b).toString()

fun concatStrings(a: String, b: String) = a + b

fun concatThreeStrings(a: String, b: String, c: String) = a + b + c

/**
 * Returns everything in the builder, not just the two parts appended here.
 */
fun appendIntAndString(builder: StringBuilder, num: Int, str: String): String {
    builder.append(num);
    builder.append(str);
    return builder.toString();
}

fun setContentDescriptionFromRes(view: View, resId: Int, imageView: ImageView) {
    imageView.setContentDescription(view.getContext().getString(resId));
}

/**
 * Each nullable value is checked with the string after it as its parameter name. The first null
 * throws, and the checks after it are not reached.
 */
fun checkNotNullPairs(a: String?, b: String, c: String?, d: String, e: String?, f: String, g: String?, h: String) {
    Intrinsics.checkNotNullParameter(a, b);
    Intrinsics.checkNotNullParameter(c, d);
    Intrinsics.checkNotNullParameter(e, f);
    Intrinsics.checkNotNullParameter(g, h);
}

fun appendFourStrings(builder: StringBuilder, a: String, b: String, c: String, d: String) {
    builder.append(a);
    builder.append(b);
    builder.append(c);
    builder.append(d);
}

fun addFourToSet(set: HashSet<String>, a: String, b: String, c: String, d: String) {
    set.add(a);
    set.add(b);
    set.add(c);
    set.add(d);
}

/** Helpers of the navigation argument classes, which call them as ChatUtils.hasBundleKey. */
object ChatUtils {
    /**
     * The class loader is set before containsKey because that call unparcels the bundle, and values of
     * clazz's types need that loader to be read back.
     */
    fun hasBundleKey(bundle: Bundle, className: String, clazz: Class<*>, key: String): Boolean {
        Intrinsics.checkNotNullParameter(bundle, className);
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }
}

/**
 * Returns a fixed list instead of a service lookup. Any failure while building the handler comes
 * out as a ServiceConfigurationError, the same type a service loader would throw.
 */
fun loadExceptionHandlers(): Iterator<CoroutineExceptionHandler> {
    try {
        return Arrays.asList<CoroutineExceptionHandler>(AndroidExceptionPreHandler()).iterator()
    } catch (th: Throwable) {
        throw ServiceConfigurationError(th.message, th)
    }
}

/**
 * Values start at 1. Unknown values throw NullPointerException, unlike the name functions below
 * that return the text "null".
 */
fun reasonTypeName(value: Int): String {
    return when (value) {
        1 -> "REASON_TYPE_UNSPECIFIED"
        2 -> "REASON_TYPE_BULLYING"
        3 -> "REASON_TYPE_INAPPROPRIATE"
        4 -> "REASON_TYPE_ILLEGAL"
        5 -> "REASON_TYPE_OTHER"
        else -> throw NullPointerException()
    }
}

fun httpMethodName(value: Int): String {
    return when (value) {
        1 -> "GET"
        2 -> "POST"
        3 -> "PUT"
        4 -> "DELETE"
        5 -> "PATCH"
        6 -> "HEAD"
        7 -> "OPTIONS"
        8 -> "TRACE"
        else -> throw NullPointerException()
    }
}

/**
 * Values outside 1..2 give the literal string "null", not a null reference.
 */
fun trackingResultName(value: Int): String {
    return when (value) {
        1 -> "HANDLED"
        2 -> "UNHANDLED"
        else -> "null"
    }
}

fun vendorCategoryName(value: Int): String {
    return when (value) {
        1 -> "AD"
        2 -> "ADVERTISING"
        3 -> "ANALYTICS"
        4 -> "CDN"
        5 -> "CONTENT"
        6 -> "CUSTOMER_SUCCESS"
        7 -> "FIRST_PARTY"
        8 -> "HOSTING"
        9 -> "MARKETING"
        10 -> "OTHER"
        11 -> "SOCIAL"
        12 -> "TAG_MANAGER"
        13 -> "UTILITY"
        14 -> "VIDEO"
        else -> "null"
    }
}

fun platformName(value: Int): String {
    return when (value) {
        1 -> "ANDROID"
        2 -> "BROWSER"
        3 -> "IOS"
        4 -> "REACT_NATIVE"
        5 -> "FLUTTER"
        6 -> "ROKU"
        else -> "null"
    }
}

fun viewTrackingStrategyName(value: Int): String {
    return when (value) {
        1 -> "ACTIVITYVIEWTRACKINGSTRATEGY"
        2 -> "FRAGMENTVIEWTRACKINGSTRATEGY"
        3 -> "MIXEDVIEWTRACKINGSTRATEGY"
        4 -> "NAVIGATIONVIEWTRACKINGSTRATEGY"
        else -> "null"
    }
}

fun queueStateName(value: Int): String {
    return when (value) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }
}

/**
 * This is the same table as httpMethodName, but an unknown value gives "null" instead of throwing.
 */
fun httpMethodNameOrNull(value: Int): String {
    return when (value) {
        1 -> "GET"
        2 -> "POST"
        3 -> "PUT"
        4 -> "DELETE"
        5 -> "PATCH"
        6 -> "HEAD"
        7 -> "OPTIONS"
        8 -> "TRACE"
        else -> "null"
    }
}

/**
 * This reverses httpMethodName. Matching is case-sensitive, so "get" falls through to
 * IllegalArgumentException.
 */
fun parseHttpMethod(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null");
    }
    if (name.equals("GET")) {
        return 1;
    }
    if (name.equals("POST")) {
        return 2;
    }
    if (name.equals("PUT")) {
        return 3;
    }
    if (name.equals("DELETE")) {
        return 4;
    }
    if (name.equals("PATCH")) {
        return 5;
    }
    if (name.equals("HEAD")) {
        return 6;
    }
    if (name.equals("OPTIONS")) {
        return 7;
    }
    if (name.equals("TRACE")) {
        return 8;
    }
    throw IllegalArgumentException("No enum constant org.jsoup.Connection.Method.".plus(name));
}

// indexedValues (the values of a 14-entry enum of the tracking SDK) is the library's own.

/**
 * Covers 1..8. Only 2, 3 and 5 are true, and any other value throws.
 */
fun isReasonTypeFlagged(value: Int): Boolean {
    return when (value) {
        1 -> false
        2 -> true
        3 -> true
        4 -> false
        5 -> true
        6 -> false
        7 -> false
        8 -> false
        else -> throw NullPointerException()
    }
}

fun isTrackingFlagged(value: Int): Boolean {
    return when (value) {
        1 -> false
        2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }
}

fun handledStatusName(value: Int): String {
    return when (value) {
        1 -> "handled"
        2 -> "unhandled"
        else -> throw NullPointerException()
    }
}

fun vendorCategoryValue(value: Int): String {
    return when (value) {
        1 -> "ad"
        2 -> "advertising"
        3 -> "analytics"
        4 -> "cdn"
        5 -> "content"
        6 -> "customer-success"
        7 -> "first party"
        8 -> "hosting"
        9 -> "marketing"
        10 -> "other"
        11 -> "social"
        12 -> "tag-manager"
        13 -> "utility"
        14 -> "video"
        else -> throw NullPointerException()
    }
}

fun platformValue(value: Int): String {
    return when (value) {
        1 -> "android"
        2 -> "browser"
        3 -> "ios"
        4 -> "react-native"
        5 -> "flutter"
        6 -> "roku"
        else -> throw NullPointerException()
    }
}

fun viewTrackingStrategyClass(value: Int): String {
    return when (value) {
        1 -> "ActivityViewTrackingStrategy"
        2 -> "FragmentViewTrackingStrategy"
        3 -> "MixedViewTrackingStrategy"
        4 -> "NavigationViewTrackingStrategy"
        else -> throw NullPointerException()
    }
}

/**
 * Level n maps to n - 1, for example 3 gives 2L. Levels outside 1..5 throw.
 */
fun durationFromLevel(value: Int): Long {
    return when (value) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }
}

/**
 * Computes (a + seed.hashCode()) * b in Int arithmetic, so large values wrap instead of failing.
 */
fun combineStringHash(seed: String, a: Int, b: Int): Int {
    return (a + seed.hashCode()) * b;
}

fun combineListHash(seed: List<*>, a: Int, b: Int): Int {
    return (a + seed.hashCode()) * b;
}

/* Left out (first commit, not compiled; see README)
/**
 * The iterator yields the factories in list order, the test factory first and the Android one
 * second.
 */
@OptIn(InternalCoroutinesApi::class)
fun loadMainDispatchers(): Iterator<MainDispatcherFactory> {
    try {
        return Arrays.asList<MainDispatcherFactory>(TestMainDispatcherFactory(), AndroidDispatcherFactory()).iterator()
    } catch (th: Throwable) {
        throw ServiceConfigurationError(th.message, th)
    }
}
*/
// loadMainDispatchers (the main dispatcher factories' service list) is kotlinx.coroutines' own.

/**
 * Zero counts as null here. The message is the parameter name inserted into the error text.
 */
fun validateNotNull(value: Int, message: String) {
    if (value == 0) {
        throw ValidationException(String.format("The parameter '%s' must not be null.", message));
    }
}

/**
 * Always throws, whatever value is passed.
 */
fun castOrThrow(value: Any?) {
    throw ClassCastException();
}

/* Left out (first commit, not compiled; see README)
/**
 * Only null passes, and any instance throws ClassCastException.
 */
fun requireNull(value: CollectedState?) {
    if (value != null) {
        throw ClassCastException();
    }
}
*/
// requireNull (a cast check on paging's internal state, app/collect/state) is the library's own.
