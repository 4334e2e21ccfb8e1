package com.bumptech.glide

import app.ui.parseDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The app's own null-to-default helpers that sit in this package. */
object d_2 {

    /** Null counts as false. */
    @JvmStatic
    fun R(value: Boolean?): Boolean = value == true

    /** Null counts as zero. */
    @JvmStatic
    fun P(value: Long?): Long = value ?: 0L

    /** Null counts as zero. */
    @JvmStatic
    fun O(value: Int?): Int = value ?: 0

    /** Null counts as true. */
    @JvmStatic
    fun S(value: Boolean?): Boolean = value ?: true

    /** Zero, with null counted as zero (e.g. the first position). */
    @JvmStatic
    fun B(value: Int?): Boolean = O(value) == 0

    /** Not zero, with null counted as zero; negative values pass. */
    @JvmStatic
    fun C(value: Int?): Boolean = O(value) != 0

    /** Not zero, with null counted as zero. */
    @JvmStatic
    fun D(value: Long?): Boolean = P(value) != 0L

    /** Has at least one character; the content is not checked. */
    @JvmStatic
    fun F(value: String?): Boolean = !value.isNullOrEmpty()

    /** Holds exactly one element. */
    @JvmStatic
    fun G(values: Collection<*>?): Boolean = values?.size == 1

    /** The two texts differ; two nulls are equal. */
    @JvmStatic
    fun E(first: String?, second: String?): Boolean = first != second

    /** The collection holds one item or none (null counts as none). */
    @JvmStatic
    fun H(values: Collection<*>?): Boolean = (values?.size ?: 0) <= 1

    /** A menu's name read as its date (yyyy-MM-dd); null when it is not one. */
    @JvmStatic
    fun d(value: String?): Calendar? = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
            .parse(value.orEmpty())?.let { date -> Calendar.getInstance().apply { time = date } }
    } catch (e: ParseException) {
        null
    }

    /** Null counts as empty. */
    @JvmStatic
    fun Q(value: String?): String = value ?: ""

    /** A message's creation time (as the server writes it, in UTC) in epoch milliseconds; null when it can't be read. */
    @JvmStatic
    fun e0(value: String?): Long? = value.parseDate(TimeZone.getTimeZone("UTC"))?.time
}

fun Boolean?.R(): Boolean = d_2.R(this)

fun Long?.P(): Long = d_2.P(this)

fun Int?.O(): Int = d_2.O(this)

fun Int?.B(): Boolean = d_2.B(this)

fun Int?.C(): Boolean = d_2.C(this)

fun String?.e0(): Long? = d_2.e0(this)
