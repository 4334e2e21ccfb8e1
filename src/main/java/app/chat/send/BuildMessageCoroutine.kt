/*
 * Builds an outgoing chat message for the current user and passes it to saveAndSendMessage,
 * returning that call's ModelLoadCoroutine result. The author Participant comes from
 * userRepository.currentUser. The id is a 24-character hex string built from the time, the
 * IdGenerator parts and a counter, and the timestamp is UTC text to the millisecond. Null
 * attachments become an empty list and null metadata a default MessageAssociation. sendChatMessage
 * runs the same work on Dispatchers.IO.
 */
package app.chat.send

import app.translation.MessageAssociation
import app.chat.usecase.SendMessageUseCaseImpl as IncludedLayouts
import app.chat.model.Participant
import app.ids.IdGenerator
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buildMessageCoroutine(chatLogicLayout: IncludedLayouts, userId: String, chatId: String, attachments: List<MessageAttachment>? = null, metadata: MessageAssociation? = null, flag: Boolean): ModelLoadCoroutine {
    val attachmentList = attachments ?: emptyList()
    val user = chatLogicLayout.userRepository.currentUser.value
    val id = user.id
    val role = user.role
    val firstName = user.firstName
    val lastName = user.lastName
    val email = user.email
    val profilePictureURL = user.profilePictureURL
    val participant = Participant(id, id, firstName, lastName, profilePictureURL, email)
    // Hex id from the timestamp in seconds, the generator's two fixed parts and a counter, each zero-padded
    val count = IdGenerator.counter.getAndIncrement() and 16777215
    val hexString = java.lang.Long.toHexString(Date().time / 1000)
    val hexString2 = Integer.toHexString(IdGenerator.randomPrefix)
    val hexString3 = Integer.toHexString(IdGenerator.randomSuffix)
    val hexString4 = Integer.toHexString(count)
    // Each pad is the width minus the part's length in zeros: a five-digit counter "1a2b3" gets
    // one "0". A part longer than its width would make the end index negative, and substring would
    // throw.
    val timePadding = "00000000".substring(0, 8 - hexString.length)
    val prefixPadding = "000000".substring(0, 6 - hexString2.length)
    val suffixPadding = "0000".substring(0, 4 - hexString3.length)
    val countPadding = "000000".substring(0, 6 - hexString4.length)
    // Widths 8+6+4+6 give 24 characters whenever each part fits.
    val messageId = timePadding + hexString + prefixPadding + hexString2 + suffixPadding + hexString3 + countPadding + hexString4
    val time = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime()
    // "SSS" prints milliseconds zero-padded to three digits, so 5 ms is written ".005".
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    // A Date holds no zone, so this setting is what makes the text UTC.
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
    val formattedDate = simpleDateFormat.format(time)
    val defaultAssociation = MessageAssociation()
    val association = metadata ?: defaultAssociation
    // The generated id fills both id fields, and saveAndSendMessage later replaces status 1 with 3
    // or 2.
    val message = Message(messageId, messageId, userId, formattedDate, participant, association, attachmentList, chatId, status = 1)
    return withContext(EmptyCoroutineContext) {
        saveAndSendMessage(chatLogicLayout, message, flag)
    }
}

suspend fun sendChatMessage(chatLogicLayout: IncludedLayouts, userId: String, chatId: String, list: ArrayList<MessageAttachment>? = null, messageAssociation: MessageAssociation? = null, flag: Boolean): Any {
    return withContext(Dispatchers.IO) {
        buildMessageCoroutine(chatLogicLayout, userId, chatId, list, messageAssociation, flag)
    }
}
