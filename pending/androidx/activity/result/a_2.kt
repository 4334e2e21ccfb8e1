package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.versionedparcelable.ParcelImpl
import app.assignment2.AssignmentType
import app.chat.models.AttachmentUI
import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedImageResponse
import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedResponse
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ContentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.TeacherUI
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.provider.repository.remote.models.ReporterDTO
import app.school.feed.ValsaLin
import app.attachments.upload.Link2

/**
 * One creator serves many Parcelable types, and a selects which one. A type's CREATOR must pass
 * the index of its own branch: IntentSenderRequest passes 1. Any a above 28 produces ReporterDTO.
 */
class a_2(
    val a: Int
): Parcelable.Creator<Any> {
    /**
     * Each branch must read fields in exactly the order and encoding that the type's writeToParcel
     * uses. One mismatched read shifts every field after it.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (a) {
            0 -> ActivityResult.CREATOR.createFromParcel(parcel)
/* Left out: case 1 (androidx.activity's IntentSenderRequest creator) calls androidx.activity's internal constructor; the library runs its own (IntentSenderRequest.CREATOR).
            // Arguments are evaluated left to right, so the parcel order is sender, intent,
            // flagsMask, flagsValues. A missing IntentSender throws at the !!.
            1 -> IntentSenderRequest(
                parcel.readParcelable<IntentSender>(
                    IntentSender::class.java.classLoader
                )!!,
                parcel.readParcelable(Intent::class.java.getClassLoader()), parcel.readInt(),
                    parcel.readInt()
            )
*/
            // Stored as an int. Only 1 reads as true, and any other value reads as false.
            3-> ObservableBoolean(parcel.readInt() == 1)
            // Cases 2 and 4-14 were the fragment, navigation, RecyclerView, ViewPager2 and other libraries' saved states, merged in by R8; those libraries keep their own creators.
            15 -> ParcelImpl.CREATOR.createFromParcel(parcel)
            // Kotlin evaluates named arguments in the order they are written here, not in
            // parameter order. Reordering these lines changes the read order.
            16 -> ValsaLin(
                feedId = parcel.readLong(),
                title = parcel.readString(),
                date = parcel.readString(),
                content = parcel.readString(),
                feedType = parcel.readString(),
                accountId = parcel.readString(),
                schoolId = parcel.readString(),
                publisherId = parcel.readString(),
                publisherAccountId = parcel.readString(),
                publisherSchoolId = parcel.readString(),
                publisherName = parcel.readString(),
                images = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The size is also the capacity. A negative size makes ArrayList throw
                    // IllegalArgumentException.
                    ArrayList<LiveFeedImageResponse>(size).apply {
                        repeat(size) {
                            add(LiveFeedImageResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                liveFeedFileMapIds = parcel.createStringArrayList(),
                serverTime = parcel.readString()
            )

            17 -> LiveFeedImageResponse(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                liveFeedId = parcel.readString(),
                url = parcel.readString(),
                width = if (parcel.readInt() == 0) null else parcel.readInt(),
                height = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            18 -> LiveFeedResponse(
                staffId = if (parcel.readInt() == 0) null else parcel.readLong(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                profilePicture = parcel.readString(),
                date = parcel.readString(),
                images = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<LiveFeedImageResponse>(size).apply {
                        repeat(size) {
                            add(LiveFeedImageResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            )

            // 19: AssignmentUI is @Parcelize; kotlin-parcelize generates its creator, which R8 had merged in here.

            20 -> ContentUI(
                id = parcel.readString()!!,
                content = parcel.readString()!!,
                feedback = parcel.readString()!!,
                version = parcel.readString()!!,
                createdAt = parcel.readString()!!,
                turnedAt = parcel.readString()!!,
                attachments = parcel.readInt().let { size ->
                    ArrayList<AttachmentUI>(size).apply {
                        repeat(size) {
                            add(parcel.readParcelable(ContentUI::class.java.classLoader)!!)
                        }
                    }
                }
            )

            // 21, 22: SubmissionUI and TeacherUI are @Parcelize; kotlin-parcelize generates their creators, which R8 had merged in here.

            23 -> Link2(
                url = parcel.readString()
            )

            24 -> Attachment(
                teacherBlogAttachmentId = parcel.readString(),
                fileName = parcel.readString(),
                fileLocation = parcel.readString(),
                type = parcel.readString(),
                attachmentCreatedAt = parcel.readString(),
                thumbnailUrl = parcel.readString(),
                isUploaded = parcel.readInt() != 0
            )

            // 25: AttachmentUI is @Parcelize; kotlin-parcelize generates its creator.

            26 -> FlagDetails(
                reporter = Reporter.CREATOR.createFromParcel(parcel),
                messageOrFeedId = parcel.readString(),
                schoolId = parcel.readString(),
                reason = parcel.readString(),
                flagTypeId = parcel.readString()
            )

            27 -> Reporter(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                profileImageUrl = parcel.readString(),
                userType = parcel.readString()
            )

            28 -> FlagDetailsDTO(
                reporter = if (parcel.readInt() != 0) ReporterDTO.CREATOR.createFromParcel(parcel) else null,
                messageOrFeedGuid = parcel.readString(),
                schoolGuid = parcel.readString(),
                reason = parcel.readString(),
                flagTypeGuid = parcel.readString()
            )

            else -> ReporterDTO(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                profileImageUrl = parcel.readString(),
                userType = parcel.readString()
            )
        }
    }

    /**
     * Uses the same index-to-type mapping as createFromParcel. Both when blocks must change
     * together.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (a) {
            0 -> arrayOfNulls<ActivityResult>(size)
/* Left out with case 1 above (androidx.activity's IntentSenderRequest creator).
            1 -> arrayOfNulls<IntentSenderRequest>(size)
*/
            3-> arrayOfNulls<ObservableBoolean>(size)
            // Cases 2 and 4-14 were the fragment, navigation, RecyclerView, ViewPager2 and other libraries' saved states, merged in by R8; those libraries keep their own creators.
            15 -> arrayOfNulls<ParcelImpl>(size)
            16 -> arrayOfNulls<ValsaLin>(size)
            17 -> arrayOfNulls<LiveFeedImageResponse>(size)
            18 -> arrayOfNulls<LiveFeedResponse>(size)
            20 -> arrayOfNulls<ContentUI>(size)
            23 -> arrayOfNulls<Link2>(size)
            24 -> arrayOfNulls<Attachment>(size)
            26 -> arrayOfNulls<FlagDetails>(size)
            27 -> arrayOfNulls<Reporter>(size)
            28 -> arrayOfNulls<FlagDetailsDTO>(size)
            else -> arrayOfNulls<ReporterDTO>(size)
        }
    }
}
