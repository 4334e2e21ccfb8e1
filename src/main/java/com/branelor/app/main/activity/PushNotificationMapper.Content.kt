/*
 * Holds the class, chat thread and resource ids Gson reads from snake_case keys; @Keep stops
 * shrinking from renaming them.
 */
package com.branelor.app.main.activity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep data class Content(
        @field:SerializedName("class_id")              val classId: String,
        @field:SerializedName("chat_thread_id")        val threadId: String,
        @field:SerializedName("resource_id")           val resourceId: String,
    )
