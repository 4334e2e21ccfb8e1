/*
 * Holds one assignment posted to a stream. It supplies the shared StreamMessage fields (ids,
 * state, links, timestamps, attachments) and adds assignment details plus its submission record.
 * Dates and max points are kept as plain strings.
 */
package streams

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.streams.provider.domain.StreamMessage

/**
 * As a data class, its equality and copy cover only these constructor properties.
 */
data class StreamAssignment(
    override val id: String,
    override val termId: String,
    override val classId: String,
    override val state: String,
    override val links: List<String>,
    override val districtId: String,
    override val createdAt: String,
    override val scheduledAt: String,
    override val updatedAt: String,
    override val deletedAt: String,
    override val attachments: List<Attachment>,
    val dueDate: String,
    val fileRequired: Boolean,
    val instructions: String,
    val maxPoints: String,
    val title: String,
    val submission: StreamAssignmentSubmission,
    val isTranslated: Boolean,
    val googleClassroomId: String,
    val alternateLink: String,
): StreamMessage()
