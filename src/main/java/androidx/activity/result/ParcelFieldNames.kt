package androidx.activity.result

import app.school.feed.ValsaLin
import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedImageResponse
import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedResponse
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Reporter

// The app's types that the merged parcel creator a_2 builds, under the names it gives their fields.

/**
 * The feed item (case 16), its fields in the parcel's order: each goes to ValsaLin's field at the
 * same place, read as ValsaLin's own parcel constructor reads it (a null string throws).
 */
fun ValsaLin(
    feedId: Long,
    title: String?,
    date: String?,
    content: String?,
    feedType: String?,
    accountId: String?,
    schoolId: String?,
    publisherId: String?,
    publisherAccountId: String?,
    publisherSchoolId: String?,
    publisherName: String?,
    images: List<LiveFeedImageResponse>?,
    liveFeedFileMapIds: List<String>?,
    serverTime: String?,
) = ValsaLin(
    feedId, title!!, date!!, content!!, feedType!!, accountId!!, schoolId!!, publisherId!!,
    publisherAccountId!!, publisherSchoolId!!, publisherName!!, images, liveFeedFileMapIds, serverTime!!,
)

/** A live-feed image (case 17); the response keeps no feed id. */
fun LiveFeedImageResponse(id: Long?, liveFeedId: String?, url: String?, width: Int?, height: Int?) =
    LiveFeedImageResponse(id = id, url = url, height = height, width = width)

/** A live-feed post (case 18): its staff author (id, name, picture), date and images. */
fun LiveFeedResponse(
    staffId: Long?,
    firstName: String?,
    lastName: String?,
    profilePicture: String?,
    date: String?,
    images: List<LiveFeedImageResponse>?,
) = LiveFeedResponse(
    id = staffId,
    author = listOfNotNull(firstName, lastName).joinToString(" "),
    time_ago = date,
    avatar = profilePicture,
    live_feed_images = images,
)

/**
 * A teacher-blog attachment (case 24): its id, file name, location (the public URL), type (the
 * MIME type) and thumbnail (the presigned URL). An attachment read so is not flagged; its creation
 * time and upload state are not kept.
 */
fun Attachment(
    teacherBlogAttachmentId: String?,
    fileName: String?,
    fileLocation: String?,
    type: String?,
    attachmentCreatedAt: String?,
    thumbnailUrl: String?,
    isUploaded: Boolean,
) = Attachment(
    id = teacherBlogAttachmentId.orEmpty(),
    presigned_url = thumbnailUrl.orEmpty(),
    public_url = fileLocation.orEmpty(),
    fileName = fileName.orEmpty(),
    mime_type = type.orEmpty(),
    isFlagged = false,
)

/** A flag report (case 26): who reported, the flagged message or feed item, its school, the reason and the flag's type. */
fun FlagDetails(reporter: Reporter, messageOrFeedId: String?, schoolId: String?, reason: String?, flagTypeId: String?) =
    FlagDetails(
        reportedBy = reporter,
        messageOrFeedId = messageOrFeedId.orEmpty(),
        schoolId = schoolId.orEmpty(),
        reason = reason.orEmpty(),
        flagTypeId = flagTypeId.orEmpty(),
    )

/** The reporter of a flag (case 27): name, e-mail, picture and user type. */
fun Reporter(firstName: String?, lastName: String?, email: String?, profileImageUrl: String?, userType: String?) =
    Reporter(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        email = email.orEmpty(),
        profileImageUrl = profileImageUrl.orEmpty(),
        userType = userType.orEmpty(),
    )
