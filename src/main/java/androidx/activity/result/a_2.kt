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
            // Arguments are evaluated left to right, so the parcel order is sender, intent,
            // flagsMask, flagsValues. A missing IntentSender throws at the !!.
            1 -> IntentSenderRequest(
                parcel.readParcelable<IntentSender>(
                    IntentSender::class.java.classLoader
                )!!,
                parcel.readParcelable(Intent::class.java.getClassLoader()), parcel.readInt(),
                    parcel.readInt()
            )
            // Stored as an int. Only 1 reads as true, and any other value reads as false.
            3-> ObservableBoolean(parcel.readInt() == 1)
/* Left out (first commit, not compiled; see README)
            4-> androidx.fragment.app.b_2(parcel)
            5 -> androidx.fragment.app.c_2(parcel)
            6 -> q0_2(parcel)
            7-> w0_2(parcel)
            8-> b1_2(parcel)
            9-> d1_2(parcel)
            10 -> o_2(parcel)
            11 -> n0_2(parcel)
            12 -> e2_2(parcel)
            13 -> f2_2(parcel)
            14 -> c2.k_2(parcel)
            15 -> ParcelImpl(parcel)
*/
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

/* Left out (first commit, not compiled; see README)
            19 -> AssignmentUI(
                assignmentId = parcel.readString(),
                instructions = parcel.readString(),
                teacher = TeacherUI.CREATOR.createFromParcel(parcel),
                moduleName = parcel.readString(),
                startDate = parcel.readString(),
                endDate = parcel.readString(),
                links = parcel.createStringArrayList(),
                contents = parcel.readInt().let { size ->
                    ArrayList<ContentUI?>(size).apply {
                        repeat(size) {
                            add(parcel.readParcelable(AssignmentUI::class.java.classLoader))
                        }
                    }
                },
                assignmentProviders = parcel.createStringArrayList(),
                accountId = parcel.readString(),
                schoolId = parcel.readString(),
                assignmentType = AssignmentType.valueOf(parcel.readString()!!),
                submissionType = parcel.readString(),
                imageUrl = parcel.readString(),
                dueDate = parcel.readString(),
                startTime = parcel.readString(),
                endTime = parcel.readString(),
                timeZone = parcel.readString(),
                location = parcel.readString(),
                visibility = parcel.readString(),
                schoolName = parcel.readString(),
                allDay = parcel.readInt() != 0,
                canRespond = parcel.readInt() != 0,
                submission = SubmissionUI.CREATOR.createFromParcel(parcel),
                activityDate = parcel.readString(),
                assignmentTypeId = parcel.readString()
            )
*/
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

/* Left out (first commit, not compiled; see README)
            21 -> SubmissionUI(
                submissionId = parcel.readString(),
                submitterId = parcel.readString(),
                recipientId = parcel.readString(),
                date = parcel.readString(),
                isComplete = parcel.readInt() != 0,
                isExcused = parcel.readInt() != 0,
                grade = parcel.readString(),
                recipientName = parcel.readString(),
                submitterName = parcel.readString(),
                attachmentName = parcel.readString(),
                attachmentType = parcel.readString(),
                attachmentUrl = parcel.readString(),
                attachmentContentLength = parcel.readString(),
                attachmentDate = parcel.readString(),
                attachmentThumbnailUrl = parcel.readString(),
                content = ContentUI.CREATOR.createFromParcel(parcel),
                attachmentBlobUrl = parcel.readString(),
                comment = parcel.readString()
            )

            22 -> TeacherUI(
                teacherId = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                teacherImage = parcel.readString(),
                schoolName = parcel.readString()
            )
*/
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

/* Left out (first commit, not compiled; see README)
            25 -> AttachmentUI(
                attachmentId = parcel.readString(),
                type = parcel.readString(),
                fileName = parcel.readString(),
                fileLocation = parcel.readString(),
                thumbnailUrl = parcel.readString(),
                attachmentCreatedAt = parcel.readString(),
                isUploaded = parcel.readInt() != 0
            )
*/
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
            1 -> arrayOfNulls<IntentSenderRequest>(size)
            3-> arrayOfNulls<ObservableBoolean>(size)
/* Left out (first commit, not compiled; see README)
            4-> arrayOfNulls<androidx.fragment.app.b_2>(size)
            5-> arrayOfNulls<androidx.fragment.app.c_2>(size)
            6 -> arrayOfNulls<q0_2>(size)
            7 -> arrayOfNulls<w0_2>(size)
            8 -> arrayOfNulls<b1_2>(size)
            9 -> arrayOfNulls<d1_2>(size)
            10 -> arrayOfNulls<o_2>(size)
            11 -> arrayOfNulls<n0_2>(size)
            12 -> arrayOfNulls<e2_2>(size)
            13 -> arrayOfNulls<f2_2>(size)
            14 -> arrayOfNulls<c2.k_2>(size)
*/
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
