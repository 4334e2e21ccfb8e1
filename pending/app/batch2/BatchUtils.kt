/*
 * Gathers standalone helpers: logging the outcome of a batch upload from a numeric status,
 * inserting school and section rows through the DAO, small view, JSON and string helpers, and
 * mappings from integer codes to labels or flags. Codes start at 1. Several helpers treat 0 or
 * out-of-range codes as missing and throw NullPointerException, while the describe functions fall
 * back to the text "null". The functions share no state, but isRecoverableError returns true for
 * exactly the statuses that logUploadResult reports as retried later.
 */
package app.batch2

import android.view.View
import android.widget.TextView
import app.binding.BindingAdapters
import app.cache.entity.SectionEntityInsert
import app.cache.entity.SchoolEntityInsert
import app.common.UninstantiatedType
import app.database.DeleteCallable
import app.database.LoadMapFunction
import app.database.SchoolDao
import app.database.SchoolDaoContract
import app.form.FormResult
import app.functional.PairConsumer
import app.logging.Logger
import app.options.SingleOptionViewHolder
import app.parcel.ParcelReader
import app.request.RequestConfig
import app.ui.OptionBinding
import app.workdb.DatabaseTask
import app.workdb.FormRepository
import com.google.android.gms.internal.measurement.l3_2
import com.google.gson.o_2
import kotlin.jvm.internal.Intrinsics

/**
 * Builds one detail prefix, then picks the message and log level by status. sanitize suppresses
 * only the success and invalid-token messages. decorate sends statuses 5 and 7 through
 * ParcelReader.logDetailed instead of logFailure. Statuses above 8 log nothing.
 */
fun logUploadResult(status: Int, batchLabel: String, size: Int, logger: Logger,
                    sanitize: Boolean, decorate: Boolean, batchId: String?)
{
    // With batchId "b1", size 512 and label "logs", the prefix is "Batch b1 [512 bytes] (logs)". A
    // null batchId just omits the id.
    val detail = if (batchId == null) "Batch [$size bytes] ($batchLabel)"
    else "Batch $batchId [$size bytes] ($batchLabel)"
    when (status) {
        // Statuses are 1-based; 0 stands for a missing status.
        0 -> throw NullPointerException()
        1 ->
            if (!sanitize) logger.log(2, "$detail sent successfully.", null, emptyMap())
        3 ->
            if (!sanitize) logger.logFailure("$detail failed because your token is invalid. Make sure that the provided token still exists and you're targeting the relevant Datadog site.")
        // Redirection is the only failure logged as a notice rather than through logFailure.
        4 -> logger.logNotice("$detail failed because of a network redirection; the batch was dropped.")
        6 -> logger.logFailure("$detail failed because of a server processing error; we will retry later.")
        2 -> logger.logFailure("$detail failed because of a network error; we will retry later.")
        7 -> {
            val message = detail + " failed because of a request error; we will retry later."
            if (decorate) ParcelReader.logDetailed(logger, message) else logger.logFailure(message)
        }
        8 -> logger.logFailure("$detail failed because of an unknown error; the batch was dropped.")
        5 -> {
            val message = detail + " failed because of a processing error or invalid data; the batch was dropped."
            if (decorate) ParcelReader.logDetailed(logger, message) else logger.logFailure(message)
        }
    }
}

/**
 * The cast means any contract that is not a SchoolDao throws ClassCastException. The table is
 * first cleared through DeleteCallable. Each entity is then inserted and its children loaded
 * before the next entity starts. Ids come back in input order.
 */
internal suspend fun resolveAllDelays(daoContract: SchoolDaoContract, entities: List<SchoolEntityInsert>): List<Long> {
    val dao = daoContract as SchoolDao
    l3_2.f(dao.database, DeleteCallable(1, dao))
    return entities.map { (entity, children) ->
        val id: Long = (l3_2.f(dao.database, DatabaseTask(11, dao, entity)) as Number).toLong()
        BindingAdapters.runWithDatabase(dao.database, LoadMapFunction(dao, children, 1))
        id
    }
}

/**
 * Unlike resolveAllDelays, this runs no clearing step. Each section is inserted, then its items,
 * but only section ids are returned, so three sections yield three ids whatever their item counts.
 */
internal suspend fun resolveNestedDelays(daoContract: SchoolDaoContract, sections: List<SectionEntityInsert>): List<Long> {
    val dao = daoContract as SchoolDao
    return sections.map { (section, items) ->
        val id: Long = (l3_2.f(dao.database, DatabaseTask(12, dao, section)) as Number).toLong()
        val itemIds: List<Long> = items.map { item -> (l3_2.f(dao.database, DatabaseTask(13, dao, item)) as Number).toLong() }
        id
    }
}

/**
 * The payload is applied before the result is read, so the returned FormResult reflects this
 * config.
 */
internal fun configureRequest(requestConfig: RequestConfig, formRepository: FormRepository): FormResult {
    formRepository.applyPayload(requestConfig.toPayload())
    return formRepository.currentResult()
}

internal fun createWrapper(checked: OptionBinding, message: String, binding: OptionBinding) = SingleOptionViewHolder(binding)
internal fun setTextFromResource(context: View, resId: Int, paymentMethodCardHeaderTitle: TextView) {
    // The string is resolved through the view's resources. An id that names no string resource
    // makes getString throw Resources.NotFoundException.
    paymentMethodCardHeaderTitle.text = context.resources.getString(resId)
}
internal fun addBooleanProperty(value: Boolean, json: o_2, key: String) { json.t(key, value) }
internal fun addLongProperty(measureSize: Long, json: o_2, key: String) { json.u(key, measureSize) }

fun doNothing() {}

// No instance of this type is ever created, so any non-null value fails the cast.
fun requireNullCast(value: UninstantiatedType?) {
    if (value != null) throw ClassCastException()
}
internal fun acceptBiConsumer(consumer: PairConsumer<Any?, Any?>, first: Any?, second: Any?) { consumer.accept(first, second) }

/**
 * Unknown codes, including 0, return the literal text "null" instead of throwing.
 */
fun describeLayoutAttribute(attr: Int) = when (attr) {
    1 -> "UNKNOWN"
    2 -> "HORIZONTAL_DIMENSION"
    3 -> "VERTICAL_DIMENSION"
    4 -> "LEFT"
    5 -> "RIGHT"
    6 -> "TOP"
    7 -> "BOTTOM"
    8 -> "BASELINE"
    else -> "null"
}

fun describeRunStep(step: Int): String {
    return when (step) {
        1 -> "INITIALIZE"
        2 -> "SWITCH_TO_SOURCE_SERVICE"
        3 -> "DECODE_DATA"
        else -> "null"
    }
}

fun describeStage(stage: Int): String {
    return when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}

fun describeTransformState(state: Int) = when (state) {
    1 -> "SOURCE"
    2 -> "TRANSFORMED"
    3 -> "NONE"
    else -> "null"
}

/**
 * Flag n maps to bit n-1. For example, flag 3 tests mask 4, so flags 5 (binary 101) gives true and
 * flags 2 gives false.
 */
fun isFlagSet(flag: Int, flags: Int): Boolean {
    if (flag == 0) throw NullPointerException()
    return ((1 shl (flag - 1)) and flags) != 0
}

/**
 * Uses the same mapping as isFlagSet: flag 1 gives 1 and flag 4 gives 8. Because shl uses only the
 * low five bits of the shift, flag 33 wraps back to 1.
 */
fun toFlagMask(flag: Int): Int {
    if (flag == 0) throw NullPointerException()
    return 1 shl (flag - 1)
}

/**
 * Returns 1 to 4 unchanged, so it serves as a range check that throws on anything else.
 */
fun normalizeStep(globalStep: Int): Int {
    return when (globalStep) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

/**
 * Returns true for the even steps 2 and 4.
 */
fun isSecondOrFourth(step: Int): Boolean {
    return when (step) {
        1 -> false
        2 -> true
        3 -> false
        4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Returns true for the later steps 3 and 4.
 */
fun isThirdOrFourth(step: Int): Boolean {
    return when (step) {
        1 -> false
        2 -> false
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Returns true only for 2, 6 and 7, the network, server and request errors that logUploadResult
 * says will be retried. Redirects and dropped batches give false.
 */
fun isRecoverableError(error: Int): Boolean {
    return when (error) {
        1 -> false
        2 -> true
        3 -> false
        4 -> false
        5 -> false
        6 -> true
        7 -> true
        8 -> false
        else -> throw NullPointerException()
    }
}

/**
 * Code 13 maps to "UNKNOWN", but any code outside 1 to 13 throws rather than falling back to it.
 */
fun describeRequestType(requestType: Int): String {
    return when (requestType) {
        1 -> "RQU"
        2 -> "RQT"
        3 -> "RQM"
        4 -> "RQH"
        5 -> "RQB"
        6 -> "RQD"
        7 -> "RST"
        8 -> "RSS"
        9 -> "RSH"
        10 -> "RSB"
        11 -> "RSD"
        12 -> "REE"
        13 -> "UNKNOWN"
        else -> throw NullPointerException()
    }
}

/**
 * Token codes 1 to 10 follow the listed order. Anything else gives the text "null".
 */
fun describeJsonToken(token: Int): String {
    return when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

fun concatTwo(string1: String, string2: String): String {
    val builder = StringBuilder(string1).append(string2)
    return builder.toString()
}

fun concatFive(
    string1: String, string2: String,
    string3: String, string4: String, string5: String
): String {
    val builder = StringBuilder(string1).append(string2).append(string3).append(string4).append(string5)
    return builder.toString()
}

/**
 * The list is appended in its toString form, so listOf("a", "b") with "!" gives "[a, b]!". The
 * caller's builder is changed as well.
 */
fun appendListAndString(builder: StringBuilder, list: List<*>, string: String): String {
    builder.append(list)
    builder.append(string)
    return builder.toString()
}

/**
 * Returns the builder rather than a String so callers can keep appending.
 */
fun newStringBuilder(string1: String, string2: String): StringBuilder {
    return StringBuilder().append(string1).append(string2)
}

/**
 * The parameters are checked in order, so the first null one throws with its own name and the
 * later ones are never checked.
 */
fun requireNonNullPairs(first: String?, firstName: String, second: String?, secondName: String, third: String?, thirdName: String) {
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
}
