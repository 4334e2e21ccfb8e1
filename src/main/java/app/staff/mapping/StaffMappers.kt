/*
 * Converts nullable staff directory and attachment responses into UI and domain models, replacing
 * absent text with empty strings. toStaffPage gathers members from three response lists into one
 * page, sends each through toStaffMember, and takes its page totals from the inherited create
 * call.
 */
package app.staff.mapping

import staffdirectory.EmptyStaffDirectory
import com.branelor.media.staff.ui.model.StaffMemberUI as StaffMember
import com.branelor.assignments_list.provider.repository.models.AttachmentDTO
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.media.staff.provider.repository.models.StaffDirectoryResponse
import com.branelor.media.staff.provider.repository.models.StaffMemberResponse
import com.bumptech.glide.d_2
import meta.PagingMetaFactory

object StaffMappers : PagingMetaFactory() {

    fun StaffDirectoryResponse?.toStaffPage(
        page: Int
    ): EmptyStaffDirectory {
        val staff = mutableListOf<StaffMember>()
        // Members are appended from directory, then directories, then results; a null response or
        // list adds nothing, so the page can be empty.
        this?.directory?.forEach {
            staff.add(it.toStaffMember())
        }
        this?.directories?.forEach {
            staff.add(it.toStaffMember())
        }
        this?.results?.forEach {
            staff.add(it.toStaffMember())
        }

        val meta = create(this?.meta, staff.size, page)
        return EmptyStaffDirectory(
            totalPages = meta.totalPages,
            totalCount = meta.totalCount,
            staffMembers = staff
        )
    }

    fun StaffMemberResponse.toStaffMember(): StaffMember {
        // A null first or last is split from fullName at the first space: "Ana Maria Ruiz" gives
        // "Ana" and "Maria Ruiz". With no space, indexOf returns -1, so both parts get the whole
        // name.
        val testName = this.fullName.orEmpty()
        return StaffMember(
            id = d_2.P(this.id),
            avatar = this.avatar.orEmpty(),
            first = this.first ?: testName.substringBefore(" "),
            last = this.last ?: testName.substring(testName.indexOf(" ") + 1),
            fullName = this.fullName.orEmpty(),
            email = this.email.orEmpty(),
            phoneNumber = this.phoneNumber.orEmpty(),
            link = this.link.orEmpty(),
            title = this.title.orEmpty(),
            department = this.department.orEmpty(),
            filterColor = this.filterColor.orEmpty()
        )
    }

    fun List<AttachmentDTO>?.toAttachments(): List<Attachment> {
        // A null list yields an empty list, and each missing attachment field becomes an empty
        // string.
        return this?.map { attachment ->
            Attachment(
                id = attachment.id ?: "",
                public_url = attachment.url ?: "",
                fileName = attachment.fileName ?: "",
                mime_type = attachment.mimeType ?: "",
                alt_text = attachment.altText ?: "",
                isFlagged = d_2.R(attachment.isFlagged)
            )
        }?.toList().orEmpty()
    }
}
