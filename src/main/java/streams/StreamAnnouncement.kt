/*
 * Holds an announcement posted to a class stream: the shared StreamMessage fields given as
 * overrides, plus the announcement's body text, with data-class equality and copy.
 */
package streams

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.streams.provider.domain.StreamMessage

data class StreamAnnouncement(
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
  val body: String
) : StreamMessage()
