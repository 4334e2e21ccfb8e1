/*
 * Serialises attachment lists with Gson and checks that the parser returns equal entities. It also
 * checks that text which is not valid JSON, or is a single object instead of an array, yields an
 * empty list rather than an exception.
 */
package app.chat.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message store keeps each message's attachments as JSON; reading them back is what the thread shows. */
@RunWith(RobolectricTestRunner::class)
class AttachmentJsonParserTest {
    private val parser = AttachmentJsonParser()

    @Test
    fun storedAttachmentsReadBack() {
        val stored = listOf(
            AttachmentEntity("a1", "Field trip form", "form.pdf", "application/pdf", "https://files.example/a1", false),
            AttachmentEntity("a2", "", "photo.jpg", "image/jpeg", "https://files.example/a2", true),
        )
        // The comparison uses equals element by element, so every field of both entries, including
        // the final flag, must survive the round trip.
        assertEquals(stored, parser.parseAttachments(Gson().toJson(stored)))
    }

    @Test
    fun malformedOrMismatchedJsonGivesNoAttachments() {
        assertTrue(parser.parseAttachments("{not json").isEmpty())
        assertTrue(parser.parseAttachments("{\"id\":\"a1\"}").isEmpty())
    }
}
