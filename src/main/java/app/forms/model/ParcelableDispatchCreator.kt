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
/* Left out (first commit, not compiled; see README)
import parcels.ParcelReader
import results.ApiResultItem
import results.ConnectionResult
import signin.AccountRequest
import signin.AuthRequestOptions
import signin.GetServiceResponse
import signin.ResolveRequest
import signin.ScopeConsentItem
import signin.ScopeListRequest
import signin.SignInOptions
import signin.ValidationRequest
*/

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
/* Left out (first commit, not compiled; see README)
            1 -> MessageUI(
                body = parcel.readString(),
                flattenedBody = parcel.readString(),
                sentAt = parcel.readString(),
                updatedAt = parcel.readString(),
                id = parcel.readString(),
                capabilities = parcel.readInt(),
                attachmentsUrl = parcel.readString(),
                sender = RecipientUI.CREATOR.createFromParcel(parcel),
                association = parcel.readParcelable<AssociationUI>(MessageUI::class.java.classLoader),
                media = parcel.readInt().let { count ->
                    ArrayList<MediaUI?>(count).also { l: MutableList<MediaUI?> ->
                        repeat(count) { l.add(parcel.readParcelable<MediaUI>(MessageUI::class.java.classLoader)) }
                    }
                },
                sending = (parcel.readInt() != 0),
                delivered = (parcel.readInt() != 0),
                deleted = (parcel.readInt() != 0),
                flagDetailsUI = FlagDetailsUI.CREATOR.createFromParcel(parcel),
                flaggedAt = parcel.readString(),
                messageType = MessageType.valueOf(parcel.readString()!!),
                hasTranslation = (parcel.readInt() != 0),
                translationBody = parcel.readString(),
                provider = parcel.readString()
            )
            // serverCreatedAt is read as a long, so the writer must use writeLong. An int here
*/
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
/* Left out (first commit, not compiled; see README)
                    displayTitle = parcel.readString(),
                    mediaUri = parcel.readString(),
                    articleUrl = parcel.readString(),
                    tags = parcel.readString(),
                    type = parcel.readString(),
                    creator = parcel.readString(),
                    description = parcel.readString(),
                    createdAt = parcel.readString(),
                    tagList = parcel.createStringArrayList()
                )
            }
            14 -> {
                // These payload types read themselves from the parcel in their own constructors,
                // so their layout is defined there and not here.
                AuthPayload(parcel)
            }
            15 -> {
                AuthSessionPayload(parcel)
            }
            16 -> {
                AuthTokenPayload(parcel)
            }
            17 -> {
                // From this branch on, each object starts with a header giving its end offset, and
                // each field is tagged and sized. Unknown field ids can therefore be skipped,
                // which is what lets newer writers add fields.
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var versionCode: Int = 0
                var id: String? = null
                var idToken: String? = null
                var email: String? = null
                var displayName: String? = null
                var photoUrl: Uri? = null
                var serverAuthCode: String? = null
                var expirationTimeSecs: Long = 0
                var obfuscatedIdentifier: String? = null
                var grantedScopes: ArrayList<Scope>? = null
                var homeServerAuthCode: String? = null
                var rawUserInfo: String? = null
                // Fields are read until the object's end offset is reached, so fields may arrive
                // in any order and a field never seen keeps its default, here versionCode 0 and
                // every reference null.
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // The low 16 bits of the header carry the field id, and the high bits are left
                    // for ParcelReader to work out the field's size. For example, a header of
                    // 0x00080003 selects field 3.
                    when ((header and 65535).toChar()) {
                        '\u0001' -> versionCode = ParcelReader.readInt(parcel, header)
                        '\u0002' -> id = ParcelReader.readString(parcel, header)
                        '\u0003' -> idToken = ParcelReader.readString(parcel, header)
                        '\u0004' -> email = ParcelReader.readString(parcel, header)
                        '\u0005' -> displayName = ParcelReader.readString(parcel, header)
                        '\u0006' -> photoUrl = ParcelReader.readParcelable(parcel, header, Uri.CREATOR) as Uri?
                        '\u0007' -> serverAuthCode = ParcelReader.readString(parcel, header)
                        '\b' -> expirationTimeSecs = ParcelReader.readLong(parcel, header)
                        '\t' -> obfuscatedIdentifier = ParcelReader.readString(parcel, header)
                        '\n' -> {
                            // For this field the size from the header is used to skip the list's
                            // bytes afterwards, rather than having ParcelReader consume them.
                            val creator: Parcelable.Creator<Scope> = Scope.CREATOR
                            val size = ParcelReader.readSize(parcel, header)
                            val dataPosition = parcel.dataPosition()
                            // A zero-size field holds no list data, so it is read as null instead
                            // of an empty list, and the position is left unchanged.
                            if (size == 0) {
                                grantedScopes = null
                            } else {
                                // createTypedArrayList reads its own count prefix. The position is
                                // then set from the header's size, so any bytes past the list
                                // inside the field are skipped, not misread as the next header.
                                grantedScopes = parcel.createTypedArrayList(creator)
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        '\u000b' -> homeServerAuthCode = ParcelReader.readString(parcel, header)
                        '\u000C' -> rawUserInfo = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                // This checks that the loop stopped exactly at the end offset. A field whose size
                // runs past the end of the object is treated as an error here, and the parcel is
                // not left at a misaligned position.
                ParcelReader.ensureAtEnd(parcel, end)
                GoogleSignInAccount(
                    versionCode,
                    id,
                    idToken,
                    email,
                    displayName,
                    photoUrl,
                    serverAuthCode,
                    expirationTimeSecs,
                    obfuscatedIdentifier,
                    grantedScopes,
                    homeServerAuthCode,
                    rawUserInfo
                )
            }
            18 -> {
                // Only field 1 is kept, and every other field id is skipped. An absent field
                // leaves the intent null.
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var intent: Intent? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    if ((header and 65535).toChar() != '\u0001') {
                        ParcelReader.skipField(parcel, header)
                    } else {
                        intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR) as Intent?
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                IntentHolder(intent)
            }
            19 -> {
                // The binder is read raw without a length header and may be null.
                val strongBinder: IBinder? = parcel.readStrongBinder()
                BinderHolder(strongBinder)
            }
            20 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var versionCode: Int = 0
                var scopeUri: String? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // Field 1 is the version code and field 2 is the scope string. With no field
                    // 2, the scope string stays null.
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipField(parcel, header)
                        } else {
                            scopeUri = ParcelReader.readString(parcel, header)
                        }
                    } else {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Scope(versionCode, scopeUri)
            }
            21 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var versionCode: Int = 0
                var statusCode: Int = 0
                var statusMessage: String? = null
                var connectionResult: ConnectionResult? = null
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    // Status uses the id 0x03E8, which is 1000, for its version
                                    // code, separate from the low ids 1 to 4 used for data. The
                                    // field id must be matched exactly, not by position.
                                    if (field != '\u03e8') {
                                        ParcelReader.skipField(parcel, header)
                                    } else {
                                        versionCode = ParcelReader.readInt(parcel, header)
                                    }
                                } else {
                                    connectionResult = ParcelReader.readParcelable(
                                        parcel,
                                        header,
                                        ConnectionResult.CREATOR
                                    ) as ConnectionResult?
                                }
                            } else {
                                pendingIntent = ParcelReader.readParcelable(
                                    parcel,
                                    header,
                                    PendingIntent.CREATOR
                                ) as PendingIntent?
                            }
                        } else {
                            statusMessage = ParcelReader.readString(parcel, header)
                        }
                    } else {
                        statusCode = ParcelReader.readInt(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult)
            }
            22 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var versionCode: Int = 0
                var items: ArrayList<ScopeConsentItem>? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelReader.skipField(parcel, header)
                        } else {
                            val creator: Parcelable.Creator<ScopeConsentItem> = ScopeConsentItem.CREATOR
                            val size = ParcelReader.readSize(parcel, header)
                            // This uses the same zero-size-as-null and skip-by-size handling as
                            // the granted scopes list.
                            val dataPosition = parcel.dataPosition()
                            if (size == 0) {
                                items = null
                            } else {
                                items = parcel.createTypedArrayList(creator)
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                    } else {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                ScopeListRequest(items, versionCode)
            }
            23 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var status: Int = 0
                var consentRequired: Int = 0
                var accessReason: Int = 0
                var keyStepUpSessionId: Long = 0
                var keyCurrentTimeMillis: Long = 0
                var name: String? = null
                var description: String? = null
                var scopeValue: Int = 0
                // The default here is -1, not 0, so a missing field 9 stays distinguishable from a
                // written value of 0.
                var scopeCurrentTimeSeconds: Int = -1
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> status = ParcelReader.readInt(parcel, header)
                        '\u0002' -> consentRequired = ParcelReader.readInt(parcel, header)
                        '\u0003' -> accessReason = ParcelReader.readInt(parcel, header)
                        '\u0004' -> keyStepUpSessionId = ParcelReader.readLong(parcel, header)
                        '\u0005' -> keyCurrentTimeMillis = ParcelReader.readLong(parcel, header)
                        '\u0006' -> name = ParcelReader.readString(parcel, header)
                        '\u0007' -> description = ParcelReader.readString(parcel, header)
                        '\b' -> scopeValue = ParcelReader.readInt(parcel, header)
                        '\t' -> scopeCurrentTimeSeconds = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                ScopeConsentItem(
                    status,
                    consentRequired,
                    accessReason,
                    keyStepUpSessionId,
                    keyCurrentTimeMillis,
                    name,
                    description,
                    scopeValue,
                    scopeCurrentTimeSeconds
                )
            }
            24 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var versionCode: Int = 0
                var requestCode: Int = 0
                var googleSignInAccount: GoogleSignInAccount? = null
                var account: Account? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipField(parcel, header)
                                } else {
                                    // The nested account object is read through the same creator
                                    // family, so it is itself a tagged and sized record inside
                                    // this field.
                                    googleSignInAccount = ParcelReader.readParcelable(
                                        parcel,
                                        header,
                                        GoogleSignInAccount.CREATOR
                                    ) as GoogleSignInAccount?
                                }
                            } else {
                                requestCode = ParcelReader.readInt(parcel, header)
                            }
                        } else {
                            account = ParcelReader.readParcelable(parcel, header, Account.CREATOR) as Account?
                        }
                    } else {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                AccountRequest(versionCode, account, requestCode, googleSignInAccount)
            }
            25 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var firstFlag: Boolean = false
                var secondFlag: Boolean = false
                var versionCode: Int = 0
                var binder: IBinder? = null
                var connectionResult: ConnectionResult? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        ParcelReader.skipField(parcel, header)
                                    } else {
                                        secondFlag = ParcelReader.readBoolean(parcel, header)
                                    }
                                } else {
                                    firstFlag = ParcelReader.readBoolean(parcel, header)
                                }
                            } else {
                                connectionResult = ParcelReader.readParcelable(
                                    parcel,
                                    header,
                                    ConnectionResult.CREATOR
                                ) as ConnectionResult?
                            }
                        } else {
                            // The binder field can be absent, and in that case it stays null.
                            binder = ParcelReader.readBinder(parcel, header)
                        }
                    } else {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                ResolveRequest(versionCode, binder, connectionResult, firstFlag, secondFlag)
            }
            26 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var versionCode: Int = 0
                var firstOption: Int = 0
                var secondOption: Int = 0
                var scopes: Array<Scope>? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipField(parcel, header)
                                } else {
                                    // readTypedArray returns null for an absent or null array, and
                                    // the result is cast to Array<Scope>? without checking each
                                    // element.
                                    scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR) as Array<Scope>?
                                }
                            } else {
                                secondOption = ParcelReader.readInt(parcel, header)
                            }
                        } else {
                            firstOption = ParcelReader.readInt(parcel, header)
                        }
                    } else {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                ValidationRequest(versionCode, firstOption, secondOption, scopes)
            }
            27 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var firstValue: Int = 0
                var secondValue: Int = 0
                var versionCode: Int = 0
                var firstFlag: Boolean = false
                var secondFlag: Boolean = false
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        ParcelReader.skipField(parcel, header)
                                    } else {
                                        secondValue = ParcelReader.readInt(parcel, header)
                                    }
                                } else {
                                    firstValue = ParcelReader.readInt(parcel, header)
                                }
                            } else {
                                secondFlag = ParcelReader.readBoolean(parcel, header)
                            }
                        } else {
                            firstFlag = ParcelReader.readBoolean(parcel, header)
                        }
                    } else {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                AuthRequestOptions(versionCode, firstFlag, secondFlag, firstValue, secondValue)
            }
            28 -> {
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var bundle: Bundle? = null
                var apiResults: Array<ApiResultItem>? = null
                var serverResponseCode: Int = 0
                var signInOptions: SignInOptions? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    val field: Char = (header and 65535).toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelReader.skipField(parcel, header)
                                } else {
                                    signInOptions = ParcelReader.readParcelable(
                                        parcel,
                                        header,
                                        SignInOptions.CREATOR
                                    ) as SignInOptions?
                                }
                            } else {
                                serverResponseCode = ParcelReader.readInt(parcel, header)
                            }
                        } else {
                            apiResults = ParcelReader.readTypedArray(
                                parcel,
                                header,
                                ApiResultItem.CREATOR
                            ) as Array<ApiResultItem>?
                        }
                    } else {
                        // Field 1 holds a bundle here, not a version code, so the field numbering
                        // differs from the other request types.
                        bundle = ParcelReader.readBundle(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                GetServiceResponse(bundle, apiResults, serverResponseCode, signInOptions)
            }
            else -> {
                // Any type id outside 0 to 28 falls through to SignInOptions, so an invalid type
                // is not rejected here. newArray follows the same fallback.
                val end: Int = ParcelReader.readObjectEnd(parcel)
                var firstFlag: Boolean = false
                var secondFlag: Boolean = false
                var authRequestOptions: AuthRequestOptions? = null
                var firstIntArray: IntArray? = null
                var intValue: Int = 0
                var secondIntArray: IntArray? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when ((header and 65535).toChar()) {
                        '\u0001' -> authRequestOptions = ParcelReader.readParcelable(
                            parcel,
                            header,
                            AuthRequestOptions.CREATOR
                        ) as AuthRequestOptions?
                        '\u0002' -> firstFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0003' -> secondFlag = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> {
                            val size = ParcelReader.readSize(parcel, header)
                            val dataPosition = parcel.dataPosition()
                            if (size == 0) {
                                firstIntArray = null
                            } else {
                                // createIntArray reads its own length prefix. The position is then
                                // set from the header's size so the reader stays aligned with the
                                // field boundary.
                                firstIntArray = parcel.createIntArray()
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        '\u0005' -> intValue = ParcelReader.readInt(parcel, header)
                        '\u0006' -> {
                            val size = ParcelReader.readSize(parcel, header)
                            val dataPosition = parcel.dataPosition()
                            if (size == 0) {
                                secondIntArray = null
                            } else {
                                secondIntArray = parcel.createIntArray()
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                SignInOptions(
                    authRequestOptions,
                    firstFlag,
                    secondFlag,
                    firstIntArray,
                    intValue,
                    secondIntArray
*/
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
/* Left out (first commit, not compiled; see README)
            14 -> arrayOfNulls<AuthPayload>(i)
            15 -> arrayOfNulls<AuthSessionPayload>(i)
            16 -> arrayOfNulls<AuthTokenPayload>(i)
            17 -> arrayOfNulls<GoogleSignInAccount>(i)
            18 -> arrayOfNulls<IntentHolder>(i)
            19 -> arrayOfNulls<BinderHolder>(i)
            20 -> arrayOfNulls<Scope>(i)
            21 -> arrayOfNulls<Status>(i)
            22 -> arrayOfNulls<ScopeListRequest>(i)
            23 -> arrayOfNulls<ScopeConsentItem>(i)
            24 -> arrayOfNulls<AccountRequest>(i)
            25 -> arrayOfNulls<ResolveRequest>(i)
            26 -> arrayOfNulls<ValidationRequest>(i)
            27 -> arrayOfNulls<AuthRequestOptions>(i)
            28 -> arrayOfNulls<GetServiceResponse>(i)
            else -> arrayOfNulls<SignInOptions>(i)
*/
            else -> throw IllegalArgumentException("type " + type)
        } as Array<T?>
    }
}
