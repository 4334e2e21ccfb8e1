/*
 * Carries a new attachment's file name and MIME type, each defaulting to an empty string.
 */
package com.branelor.attachments.provider.domain

import androidx.annotation.Keep

@Keep
data class CreateAttachmentRequestDTO(
    val file_name: String = "" ,
    val mime_type: String = ""
)
