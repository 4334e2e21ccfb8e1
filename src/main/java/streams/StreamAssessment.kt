/*
 * Holds an assessment posted to a class stream: the shared StreamMessage fields plus title,
 * instructions, due date, point and question counts kept as strings, a nested submission record
 * and a translation flag.
 */
package streams

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.streams.provider.domain.StreamMessage

data class StreamAssessment(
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
  val title: String,
  val instructions: String,
  val dueOn: String,
  val maxPoints: String,
  val questionCount: String,
  val submission: StreamAssessmentSubmission,
  val isTranslated: Boolean
) : StreamMessage()
