/*
 * Checks ChatMappers in both directions. Role resource ids on a thread-screen message become
 * participant type strings, and type strings become role resource ids. A thread's participants
 * become a screen model whose name joins their full names.
 */
package app.chat.thread

import app.chat.model.Participant
import app.forms.model.FlagReason
import app.translation.ThreadEntity
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A thread-screen message back to the domain, and a thread's members to its screen model and name. */
@RunWith(RobolectricTestRunner::class)
class ChatMappersTest {
    private val mappers = ChatMappers()

    @Test
    fun rolesAndTypesMapBothWays() {
        // 0 matches no role resource, and it maps to the student type, the same as the student
        // role.
        val types = listOf(R.string.staff_type, R.string.guardian_type, R.string.student_type, 0).map {
            mappers.toMessage(MessageUI(createdBy = RecipientUI(role = it), flagDetails = FlagDetailsUI(FlagReason.MESSAGE_FLAG_STATUS_OPEN)))
        }
        assertEquals(listOf("PARTICIPANT_TYPE_STAFF", "PARTICIPANT_TYPE_GUARDIAN", "PARTICIPANT_TYPE_STUDENT", "PARTICIPANT_TYPE_STUDENT"),
            types.map { it.createdBy.participantType })
        // The flag reason is carried over as its enum name.
        assertEquals("MESSAGE_FLAG_STATUS_OPEN", types.first().flagDetails.status)
        // Both short lowercase names and full type strings are accepted: "staff" and
        // PARTICIPANT_TYPE_STAFF give the same id.
        assertEquals(listOf(R.string.staff_type, R.string.staff_type, R.string.guardian_type, R.string.student_type),
            listOf("staff", "PARTICIPANT_TYPE_STAFF", "PARTICIPANT_TYPE_GUARDIAN", "guardian").map { mappers.stringParticipantType(it) })

        val thread = mappers.toThreadUI(ThreadEntity("t-1", listOf(
            Participant(id = "2", firstName = "Sam", lastName = "Rivera", participantType = "PARTICIPANT_TYPE_STUDENT"),
            Participant(id = "1", firstName = "Maria", lastName = "Lopez", participantType = "PARTICIPANT_TYPE_STAFF"))))
        // The name does not follow input order: Maria Lopez, given second, comes first.
        assertEquals("Maria Lopez, Sam Rivera", thread.threadName())
        // Roles, unlike the name, keep input order: student, then staff.
        assertEquals(listOf(R.string.student_type, R.string.staff_type), thread.participants.map { it.role })
    }
}
