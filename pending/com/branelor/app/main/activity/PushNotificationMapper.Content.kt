package com.branelor.app.main.activity

import androidx.annotation.Keep

import json.JsonName

/**
 * Field names are fixed by the JsonName keys, so renaming a property needs no change to the
 * incoming payload.
 */
@Keep data class Content(
        @field:JsonName("class_id")              val classId: String,
        @field:JsonName("chat_thread_id")        val threadId: String,
        @field:JsonName("resource_id")           val resourceId: String,
    )
