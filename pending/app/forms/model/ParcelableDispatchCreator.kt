package app.forms.model

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.documents3.DocumentsOwnerUI
import app.imageeditor.ui.ImageEdit
import app.translation.MessageType
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ReporterUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.media.dining.provider.repository.remote.models.MenuResponse
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.news.provider.repository.models.NewsArticleResponse
import forms.ContactUI
import java.io.File

/**
 * Creator shared by several parcelable types; [type] selects which type is read and allocated.
 */
class ParcelableDispatchCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {
    /**
     * The cast to T is unchecked, so a creator built with the wrong T fails only where the result
     * is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        // Every branch must read fields in exactly the order the matching writeToParcel wrote
        // them, because plain parcel reads carry no field tags. One read added, dropped or
        // reordered shifts every later field.
        val value: Any? = when (type) {
            // valueOf with !! throws if the enum name is null or unknown, so a parcel written by a
            // build whose enum lacks the constant fails to unparcel.
            0 -> FlagDetailsUI(
                status = FlagReason.valueOf(parcel.readString()!!),
                messageFlagId = parcel.readString()!!,
                reporter = ParcelableDispatchCreator<ReporterUI>(4).createFromParcel(parcel),
                resolvedAt = parcel.readString()!!,
                resolutionType = FlagResolutionType.valueOf(parcel.readString()!!)
            )
            // Nested reporter, sender and flag details are inlined through their CREATOR with no
            // null marker, so those nested objects must always have been written as non-null.
            // 1 (MessageUI) is left out: MessageUI is @Parcelize with other fields, and the plugin writes its creator.
            // lastMessageReadAt is read as a long, so the writer must use writeLong. An int here
            // would misalign every field after it.
            2 -> ParticipantUI(
                id = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                avatar = parcel.readString()!!,
                role = parcel.readInt(),
                lastMessageReadAt = parcel.readLong()
            )
            3 -> RecipientUI(
                id = parcel.readString()!!,
                userId = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                avatarUrl = parcel.readString()!!,
                email = parcel.readString()!!,
                role = parcel.readInt(),
                wards = parcel.readString()!!
            )
            4 -> ReporterUI(
                firstName = parcel.readString()!!,
                friendlyId = parcel.readString()!!,
                id = parcel.readString()!!,
                lastName = parcel.readString()!!,
                userId = parcel.readString()!!
            )
            // The participant count comes first, and then exactly that many inlined ParticipantUI
            // records follow. A count of zero gives an empty list, not null.
            5 -> ThreadUI(
                id = parcel.readString()!!,
                participants = parcel.readInt().let { count ->
                    ArrayList<ParticipantUI>(count).also { l: MutableList<ParticipantUI> ->
                        repeat(count) { l.add(ParticipantUI.CREATOR.createFromParcel(parcel)) }
                    }
                },
                wards = parcel.readString()!!,
                threadType = parcel.readString()!!,
                lastMessageReadAt = parcel.readLong()
            )
            // Both uri and imageWebUrl are non-null, so a missing Uri or a null string throws
            // NullPointerException here. The file is read through Java serialization and cast to
            // File, and that cast throws if it is null.
            6 -> ImageEdit(
                uri = parcel.readParcelable<Uri>(ImageEdit::class.java.classLoader)!!,
                imageWebUrl = parcel.readString()!!,
                imageDescription = parcel.readString()!!,
                selected = (parcel.readInt() != 0),
                position = parcel.readInt(),
                imageFile = parcel.readSerializable() as File
            )
            7 -> DocumentsFileUI(
                id = parcel.readString()!!,
                documentName = parcel.readString(),
                documentDescription = parcel.readString(),
                documentAreaDestination = parcel.readString(),
                documentDate = parcel.readString(),
                documentUrl = parcel.readString(),
                documentSize = parcel.readString(),
                documentExtension = parcel.readString(),
                createdAt = parcel.readString(),
                owner = DocumentsOwnerUI.CREATOR.createFromParcel(parcel),
                webviewUrl = parcel.readString()
            )
            // Files are read before folders, and folders recurse through the same creator, so a
            // nested tree is read depth-first in the order it was written.
            8 -> DocumentsFolderUI(
                parentId = parcel.readLong(),
                name = parcel.readString(),
                files = parcel.readInt().let { count ->
                    ArrayList<DocumentsFileUI>(count).also { l: MutableList<DocumentsFileUI> ->
                        repeat(count) { l.add(DocumentsFileUI.CREATOR.createFromParcel(parcel)) }
                    }
                },
                folders = parcel.readInt().let { count ->
                    ArrayList<DocumentsFolderUI>(count).also { l: MutableList<DocumentsFolderUI> ->
                        repeat(count) { l.add(DocumentsFolderUI.CREATOR.createFromParcel(parcel)) }
                    }
                },
                count = parcel.readInt()
            )
            9 -> DocumentsOwnerUI(
                id = parcel.readString(),
                name = parcel.readString(),
                imageUrl = parcel.readString(),
                type = parcel.readString()
            )
            10 -> {
                // The id is a nullable long with an int presence flag in front of it. A value of 0
                // means null and no long follows, and any other value means a long follows.
                MenuResponse(
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    breakfast = parcel.readString(),
                    lunch = parcel.readString(),
                    dinner = parcel.readString(),
                    date = parcel.readString(),
                    month = parcel.readString(),
                    dayOfWeek = parcel.readString(),
                    dayOfMonth = parcel.readString()
                )
            }
            11 -> {
                // isAnalyticsEnabled is a nullable Boolean stored as two ints. The first int is
                // presence and the second is the value. When the first is 0, only one int is
                // consumed.
                FormV2(
                    id = parcel.readString()!!,
                    name = parcel.readString(),
                    status = parcel.readString(),
                    secondaryOrganizationId = parcel.readString(),
                    closeDate = parcel.readString(),
                    url = parcel.readString(),
                    createdAt = parcel.readString(),
                    uniqueId = parcel.readString(),
                    schoolAppMenuVisibility = if (parcel.readInt() != 0) {
                        parcel.readInt() != 0
                    } else {
                        null
                    },
                    brandId = parcel.readString(),
                    description = parcel.readString(),
                    iconUrl = parcel.readString()
                )
            }
            12 -> {
                // All seven strings use !!, so a null in any of those slots throws during
                // unparcelling.
                ContactUI(
                    id = parcel.readString()!!,
                    uniqueId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    status = parcel.readString()!!,
                    closeDate = parcel.readString()!!,
                    brandId = parcel.readString()!!,
                    description = parcel.readString()!!
                )
            }
            13 -> {
                // The nullable id uses the same int presence flag as the menu response.
                // createStringArrayList returns null when the writer wrote a null list.
                NewsArticleResponse(
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    title = parcel.readString(),
                    content = parcel.readString(),
                    content_text = parcel.readString(),
                    time_ago = parcel.readString(),
                    author = parcel.readString(),
                    author_avatar = parcel.readString(),
                    cover_image = parcel.readString(),
                    link = parcel.readString(),
                    gallery_images = parcel.createStringArrayList()
                )
            }
            // Types 14 and up were Google Sign-In's parcelables (payloads, accounts, scopes,
            // statuses, sign-in requests), merged in by R8; that library keeps its own creators.
            else -> throw IllegalArgumentException("type " + type)
        }
        // The value is null only if a branch itself produced null, and every branch shown
        // constructs an object.
        return value as T
    }

    /**
     * The switch must mirror createFromParcel's type ids, so that arrays allocated for a creator
     * hold the same class it creates.
     */
    override fun newArray(i: Int): Array<T?> {
        return when (type) {
            0 -> arrayOfNulls<FlagDetailsUI>(i)
            1 -> arrayOfNulls<MessageUI>(i)
            2 -> arrayOfNulls<ParticipantUI>(i)
            3 -> arrayOfNulls<RecipientUI>(i)
            4 -> arrayOfNulls<ReporterUI>(i)
            5 -> arrayOfNulls<ThreadUI>(i)
            6 -> arrayOfNulls<ImageEdit>(i)
            7 -> arrayOfNulls<DocumentsFileUI>(i)
            8 -> arrayOfNulls<DocumentsFolderUI>(i)
            9 -> arrayOfNulls<DocumentsOwnerUI>(i)
            10 -> arrayOfNulls<MenuResponse>(i)
            11 -> arrayOfNulls<FormV2>(i)
            12 -> arrayOfNulls<ContactUI>(i)
            13 -> arrayOfNulls<NewsArticleResponse>(i)
            else -> throw IllegalArgumentException("type " + type)
        } as Array<T?>
    }
}
