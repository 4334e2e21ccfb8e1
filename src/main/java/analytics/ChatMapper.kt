package analytics

import com.bumptech.glide.P
import com.bumptech.glide.e0
import app.chat.data.AssociationEntity
import app.chat.data.AttachmentEntity
import app.chat.data.FlagDetailsEntity
import app.chat.data.MessageEntity
import app.chat.data.ReporterEntity
import app.translation.ChatThreadMessages
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import app.chat.ChatEntity
import app.chat.data.MessageAndParticipant
import app.chat.data.ParticipantEntity
import app.chat.model.Participant
import app.translation.AssociationType
import app.translation.MessageAssociation
import app.translation.MessageType
import app.translation.ThreadEntity
import app.translation.Translation
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import app.assessment.network.Menu
import app.school.feed.FeedBundle
import app.school.feed.Meta
import app.repository.toValsaLin
import com.branelor.app.home.provider.api.models.HomeSectionResponse
import eventmodels.EventItem
import app.chat.model.ChatList
import com.branelor.chat.provider.repository.remote.models.ChatListDTO

/** Maps the chat's stored and received messages and participants to the domain models. */
class ChatMapper {

    /** A stored participant; the type column holds the participant type (PARTICIPANT_TYPE_*). */
    fun mapParticipant(participant: ParticipantEntity): Participant = Participant(
        id = participant.id,
        userId = participant.userId,
        firstName = participant.firstName,
        lastName = participant.lastName,
        avatarUrl = participant.avatarUrl,
        email = participant.email,
        participantType = participant.type,
        wards = participant.wards
    )

    /**
     * One of a class's attendees, seen among all of them (teachers, students, guardians): a
     * guardian's wards are the first names of the students listing them, joined by ",".
     */
    fun mapParticipant(participant: ParticipantDTO, participants: List<ParticipantDTO>): Participant = Participant(
        id = participant.id.orEmpty(),
        userId = participant.userId.orEmpty(),
        firstName = participant.firstName.orEmpty(),
        lastName = participant.lastName.orEmpty(),
        avatarUrl = participant.avatarUrl.orEmpty(),
        email = participant.email.orEmpty(),
        participantType = participant.participantType.orEmpty(),
        wards = participants.filter { ward -> ward.guardians.orEmpty().any { it.id == participant.id } }
            .joinToString(",") { it.firstName.orEmpty() }
    )

    /** Participants as the thread list stores them (the participant type in the type column). */
    fun toParticipantEntities(participants: List<Participant>): List<ParticipantEntity> = participants.map {
        ParticipantEntity(it.userId, it.id, it.firstName, it.lastName, it.email, it.avatarUrl, it.participantType, it.wards)
    }

    /**
     * A found or loaded thread as the thread list stores it: its members counted, its last message
     * (sender's user id, flagged ones counted) shown; what the thread does not carry stays empty.
     */
    fun toChatEntity(thread: ThreadEntity): ChatEntity {
        val last = thread.messages.lastOrNull()
        val flagged = thread.messages.count { it.isFlagged }
        return ChatEntity(
            thread.id, null, null, null, null, last?.messageAttachments?.size ?: 0, last?.content, last?.createdAt,
            false, 0, thread.participants.size, flagged, flagged > 0, emptyList(), last?.createdBy?.userId, null, 0L
        )
    }

    /** As mapParticipant; no stored participant gives null. */
    fun toParticipant(participant: ParticipantEntity?): Participant? = participant?.let { mapParticipant(it) }

    /** The ids of a message's attachments, as its send body names them. */
    fun toAttachmentIds(attachments: List<MessageAttachment>): List<String> = attachments.map { it.id }

    /** A message as the server sends it (a push or a page) with its files and its flag: the server's id is also its delivery id when none is given. */
    fun toMessage(dto: MessageDTO): Message = Message(
        id = dto.id.orEmpty(),
        deliveryId = dto.deliveryId ?: dto.id.orEmpty(),
        chatThreadId = dto.chatThreadId.orEmpty(),
        createdAt = dto.createdAt.orEmpty(),
        createdBy = mapParticipant(dto.createdBy ?: ParticipantDTO(), emptyList()),
        messageAttachments = dto.attachments.orEmpty(),
        content = dto.content.orEmpty(),
        status = 3,
        messageType = MessageType.entries.firstOrNull { it.name == dto.messageType },
        isFlagged = dto.isFlagged == true,
        flagDetails = dto.flagDetails?.run {
            val by = reportedBy ?: ParticipantDTO()
            FlagDetails(
                Reporter(by.id.orEmpty(), by.firstName.orEmpty(), "", by.lastName.orEmpty(), by.userId.orEmpty()),
                status.orEmpty(), messageFlagId.orEmpty(), resolvedAt.orEmpty(), resolutionType.orEmpty()
            )
        } ?: FlagDetails()
    )

    /**
     * A stored message with its sender: message_id is the delivery id, backendId the server's id;
     * a sender not stored yet keeps only the created_by user id. A message another member read after it was sent is
     * seen (its thread's read receipts come with it).
     */
    fun mapMessage(record: MessageAndParticipant): Message {
        val message = record.message!!
        val flag = message.flagDetails
        val reporter = flag?.reportedBy
        return Message(
            id = message.backendId,
            deliveryId = message.messageId,
            chatThreadId = message.chatThreadId,
            createdAt = message.createdAt,
            createdBy = toParticipant(record.participant) ?: Participant(userId = message.createdBy),
            association = MessageAssociation(
                message.association.id,
                message.association.title,
                AssociationType.entries.firstOrNull { it.name == message.association.type }
                    ?: AssociationType.ASSOCIATION_TYPE_UNSPECIFIED
            ),
            messageAttachments = message.attachments.map {
                MessageAttachment(it.id, it.altText, it.fileName, it.mimeType, it.url, it.isFlagged)
            },
            content = message.content,
            status = message.status,
            isFlagged = message.isFlagged,
            flagDetails = if (flag == null) FlagDetails() else FlagDetails(
                Reporter(
                    reporter?.id.orEmpty(), reporter?.firstName.orEmpty(), reporter?.friendlyId.orEmpty(),
                    reporter?.lastName.orEmpty(), reporter?.userId.orEmpty()
                ),
                flag.status, flag.messageFlagId, flag.resolvedAt, flag.resolutionType
            ),
            translation = Translation(message.translatedContent, message.translatedLanguage),
            messageType = MessageType.entries.firstOrNull { it.name == message.messageType },
            // Seen: another member read the thread after the message was sent (as the seen-by screen counts them).
            markAsRead = record.readReceipts.any { it.userId != message.createdBy && it.readAtTimestamp > message.createdAt.e0().P() },
            visibility = message.visibility,
            readReceipts = record.readReceipts
        )
    }

    /** One page of messages as the server sends it, with the token of the page after it. */
    fun toChatThreadMessages(dto: ChatThreadMessagesDTO): ChatThreadMessages =
        ChatThreadMessages(dto.messages.orEmpty().map(::toMessage), dto.nextPageToken)

    /** A message as stored (the reverse of [mapMessage]): the delivery id is its message_id, the sender's user id its created_by. */
    fun toMessageEntity(message: Message): MessageEntity {
        val flag = message.flagDetails
        val reporter = flag.reportedBy
        return MessageEntity(
            0, message.deliveryId, message.id, message.chatThreadId, message.content, message.createdAt,
            message.messageAttachments.map { AttachmentEntity(it.id, it.altText, it.fileName, it.mimeType, it.url, it.isFlagged) },
            AssociationEntity(message.association.id, message.association.title, message.association.type.name),
            message.status, message.createdBy.userId, message.isFlagged, flag.messageFlagId,
            if (flag == FlagDetails()) null else FlagDetailsEntity(
                flag.status, flag.messageFlagId, flag.resolvedAt, flag.resolutionType,
                ReporterEntity(reporter.id, reporter.firstName, reporter.lastName, reporter.friendlyId, reporter.userId)
            ),
            message.messageType?.name.orEmpty(), message.visibility, message.translation.content, message.translation.language
        )
    }

    companion object {
        /**
         * The home feed: coming events, the combined feed's latest posts and coming menus, with the
         * school's name and logo; what is missing becomes empty, an event's dates repeat its
         * formatted start and end as the events list maps them.
         */
        @JvmStatic
        fun mapHomeSection(response: HomeSectionResponse?): FeedBundle = FeedBundle(
            response?.events.orEmpty().mapTo(ArrayList()) {
                EventItem(
                    it.id ?: 0L, it.title.orEmpty(), it.venue.orEmpty(), it.description.orEmpty(), it.all_day,
                    it.formatted_start.orEmpty(), it.formatted_end.orEmpty(), it.latitude.orEmpty(), it.longitude.orEmpty(),
                    it.formatted_start.orEmpty(), it.formatted_end.orEmpty()
                ).apply { sectionId = it.section_id ?: 0L }
            },
            response?.combinedFeeds.orEmpty().mapTo(ArrayList()) { it.toValsaLin() },
            response?.menus.orEmpty().mapTo(ArrayList()) {
                Menu(
                    it.id ?: 0L, it.name.orEmpty(), it.breakfast.orEmpty(), it.lunch.orEmpty(), it.dinner.orEmpty(),
                    it.date.orEmpty(), it.month.orEmpty(), it.dayOfWeek.orEmpty(), it.dayOfMonth.orEmpty()
                )
            },
            Meta(response?.meta?.schoolName.orEmpty(), response?.meta?.logoUrl.orEmpty())
        )
    }

    /**
     * A page of the class's threads as the host sends it: each thread with its members and last message, the
     * page tokens and counts; a missing page (a failed call) gives an empty one. [classId] (the
     * class the page was asked for) is not kept: saving stores the threads under the selected class.
     */
    fun toChatList(dto: ChatListDTO?, classId: String): ChatList =
        ChatList(
            dto?.chatThreads.orEmpty().map { thread ->
                val members = thread.participants.orEmpty()
                ThreadEntity(thread.id.orEmpty(), members.map { mapParticipant(it, members) }, listOfNotNull(thread.lastMessage?.let(::toMessage)))
            },
            dto?.nextPageToken.orEmpty(), dto?.previousPageToken.orEmpty(), dto?.totalCount ?: 0, dto?.totalPages ?: 0
        )
}
