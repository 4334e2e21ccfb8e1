package com.bumptech.glide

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
}

fun Boolean?.R(): Boolean = d_2.R(this)

fun Long?.P(): Long = d_2.P(this)

fun Int?.O(): Int = d_2.O(this)
