/*
 * Holds the fields shared by every stream post's message. StreamDomain keeps one as its message,
 * and since each property is declared non-null, a subclass must supply values for all of them,
 * lists included.
 */
package com.branelor.rooms.streams.provider.domain

import com.branelor.attachments.provider.domain.Attachment

/** The fields every stream post's message carries (announcement, assignment, assessment). */
abstract class StreamMessage {
    abstract val id: String
    abstract val termId: String
    abstract val classId: String
    abstract val state: String
    abstract val links: List<String>
    abstract val districtId: String
    abstract val createdAt: String
    abstract val scheduledAt: String
    abstract val updatedAt: String
    abstract val deletedAt: String
    abstract val attachments: List<Attachment>
}
