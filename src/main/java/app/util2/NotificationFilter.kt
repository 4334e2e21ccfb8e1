/*
 * Collects unrelated helpers around one integer `type` that steers instance behaviour. The
 * companion object holds static utilities: navigation argument checks, back-stack entry creation,
 * rebuilding a SavedStateHandle from a bundle, looking up navigator names through a per-class
 * cache, resource-name lookup, and deleting whole emoji spans around a collapsed cursor. Instances
 * turn ItemWrapper lists into Notification2 items, merge checked and unchecked lists, and in
 * mapResponse pick a mapping to UI models by `type`. The open methods have default bodies that
 * subclasses can override. The only state shared across calls is the navigator-name cache and the
 * `instance` slot.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import app.home.sections.Notification2
import app.documents.search.DocumentsGateway
import forms.ContactUI
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.news.provider.domain.models.NewsArticle
import com.branelor.media.news.ui.model.NewsUI
import com.google.gson.JsonObject
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.Navigator
import androidx.navigation.internal.NavContext
import androidx.arch.core.util.Function
import com.google.android.material.shape.ShapePath
import org.xmlpull.v1.XmlPullParserException
import app.notifications.model.ItemWrapper
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Collections
import java.util.UUID

/**
 * `type` selects the branch taken in createFormatJson and mapResponse; the default of 8 matches no
 * explicit branch, so both methods take their else paths.
 */
open class NotificationFilter(@JvmField var type: Int = 8) {

    companion object {

        /**
         * Shared nullable slot for one filter; it starts null.
         */
        @JvmField
        var instance: NotificationFilter? = null


        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveArgType(
            value: TypedValue,
            previousArgType: NavType<*>?,
            matchingArgType: NavType<*>,
            argName: String?,
            foundType: String
        ): NavType<*> {
            // Types are compared by identity, so a second, different NavType instance fails even
            // if it is equivalent; for example, a previous string type met by an int match throws,
            // while a null previous type just accepts the match.
            if (previousArgType != null && previousArgType !== matchingArgType) {
                throw XmlPullParserException("Type is $argName but found $foundType: ${value.data}")
            }
            // After the check, a non-null previous type is always the same object as the match, so
            // either one could be returned.
            return previousArgType ?: matchingArgType
        }

        @JvmStatic
        fun toFormV2(formParams: ContactUI) = FormV2(
                id = formParams.id,
                name = formParams.name,
                status = formParams.status,
                closeDate = formParams.closeDate,
                uniqueId = formParams.uniqueId,
                brandId = formParams.brandId,
                description = formParams.description
        )

        @JvmStatic
        fun <A, B> applyChecked(
                block: Function<List<A>, List<B>>,
                checked: List<A>
        ): List<B> {
            // The function must map element for element: mapping 3 items to 2 throws
            // IllegalStateException rather than returning a shorter list.
            val function = block.apply(checked)
            if (function.size != checked.size) {
                throw IllegalStateException(
                        "Invalid Function $block changed return size. This is " + "not supported."
                )
            }
            return function
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStore: NavViewModelStoreProvider?,
            id: String = UUID.randomUUID().toString(),
            savedState: Bundle? = null
        ) = NavBackStackEntry.create(
            context?.let(::NavContext), destination, arguments, hostLifecycleState, viewModelStore, id, savedState
        )

        @JvmStatic
        fun createBackStackEntryWithId(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStore: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // Relies on the defaults, so each entry gets a new random id and no saved state.
            return createBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStore)
        }

        @JvmStatic
        fun restoreNavState(state: Bundle?, arguments: Bundle?): SavedStateHandle {
            // With no saved state, the handle is seeded from a flat copy of the arguments bundle,
            // or left empty when there are none.
            if (state == null) {
                return if (arguments == null) {
                    SavedStateHandle()
                } else {
                    val map = HashMap<String, Any?>()
                    arguments.keySet().forEach { key -> map[key] = arguments[key] }
                    SavedStateHandle(map)
                }
            }
            // The saved state holds two parallel lists, where keys[i] pairs with values[i].
            val keysList = state.getParcelableArrayList<Parcelable>("keys")
            val valuesList = state.getParcelableArrayList<Parcelable>("values")
            // A missing list or a length mismatch throws IllegalStateException instead of pairing
            // keys with the wrong values.
            check(
                keysList != null && valuesList != null && keysList.size == valuesList.size
            ) { "Invalid bundle passed as restored state" }
            // A LinkedHashMap keeps the pairs in their stored order; each key must be a String, or
            // the cast below throws.
            val savedState: MutableMap<String, Any?> = LinkedHashMap()
            for (i in keysList.indices) {
                savedState[keysList[i] as String] = valuesList[i]
            }
            return SavedStateHandle(savedState)
        }

        /**
         * Maps each navigator class to its annotation name so the reflective lookup runs once per
         * class; only names that pass the non-empty check are stored.
         */
        private val annotationNames = HashMap<Class<*>, String?>()

        // Values at or below 0x00FFFFFF are returned as plain numbers.
        @JvmStatic
        fun resourceIdToName(context: Context, resId: Int): String =
            if (resId > 0x00FFFFFF)
                /**
                 * An id that is in the package range but missing from the resources falls back to
                 * its decimal form instead of throwing.
                 */
                try {
                    context.resources.getResourceName(resId)
                } catch (e: Resources.NotFoundException) {
                    resId.toString()
                } else resId.toString()

        /**
         * Get the registered name for a Navigator based on its class
         */
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            var name: String? = annotationNames[navigatorClass]
            if (name == null) {
                val annotation =
                    navigatorClass.getAnnotation(Navigator.Name::class.java)
                name = annotation?.value
                // A missing annotation or an empty value throws IllegalArgumentException, and
                // nothing is cached for that class.
                require(isNonEmpty(name)) { "No @Navigator.Name annotation found for " + navigatorClass.simpleName }
                annotationNames[navigatorClass] = name
            }
            // Safe to force here because every path reaching this line has either a cached
            // non-empty name or one that just passed the check.
            return name!!
        }

        @JvmStatic
        fun isNonEmpty(s: String?): Boolean {
            return s != null && s.isNotEmpty()
        }

        @JvmStatic
        fun deleteSurroundingSurrogates(
            ic: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {

            // Deterministically delete the surrounding surrogates when the cursor position is
            // in between surrogates.
            if (editable != null && ic != null && beforeLength >= 0 && afterLength >= 0) {

                // Deletion only proceeds for a collapsed cursor: no selection (-1) or a real range
                // returns false right away.
                var deleteStart = Selection.getSelectionStart(editable)
                var deleteEnd = Selection.getSelectionEnd(editable)

                // Is there selected text?
                if (deleteStart == -1 || deleteEnd == -1 || deleteStart != deleteEnd) {
                    return false
                }

                // The following codes get an offset of the surrounding surrogate pairs.
                if (inCodePoints) {
                    // Walks backwards from the cursor, counting beforeLength code points, so that
                    // a surrogate pair counts as one; for example, in "a" plus one emoji with the
                    // cursor at 3 and beforeLength 1, index 2 is a low surrogate, index 1 its high
                    // one, and deleteStart ends at 1.
                    var codePointCount = Math.max(beforeLength, 0)
                    val contentLength = editable.length
                    // A cursor beyond the text length marks the start as invalid, which makes the
                    // method return false below.
                    if (deleteStart < 0 || contentLength < deleteStart || codePointCount < 0) {
                        deleteStart = -1
                    } else {
                        var waitingForHighSurrogate = false
                        while (codePointCount > 0) {
                            deleteStart--
                            if (deleteStart < 0) {
                                // Reaching the start of the text is fine unless half a pair was
                                // read, which would leave an orphan low surrogate.
                                deleteStart = if (waitingForHighSurrogate) -1 else 0
                                break
                            }
                            val c = editable[deleteStart]
                            if (waitingForHighSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    deleteStart = -1
                                    break
                                }
                                waitingForHighSurrogate = false
                                codePointCount--
                            } else if (!Character.isSurrogate(c)) {
                                codePointCount--
                            } else if (Character.isHighSurrogate(c)) {
                                deleteStart = -1
                                break
                            } else {
                                waitingForHighSurrogate = true
                            }
                        }
                    }
                    // The forward walk mirrors the backward one: deleteEnd advances past
                    // afterLength code points, and a pair advances it by 2 but counts once.
                    codePointCount = Math.max(afterLength, 0)
                    val editableLength = editable.length
                    if (deleteEnd < 0 || editableLength < deleteEnd || codePointCount < 0) {
                        deleteEnd = -1
                    } else {
                        var waitingForLowSurrogate = false
                        while (codePointCount > 0) {
                            if (deleteEnd >= editableLength) {
                                // Hitting the end of the text clamps to its length, unless a high
                                // surrogate is still waiting for its low half.
                                deleteEnd = if (waitingForLowSurrogate) -1 else editableLength
                                break
                            }
                            val c = editable[deleteEnd]
                            if (waitingForLowSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    deleteEnd = -1
                                    break
                                }
                                waitingForLowSurrogate = false
                                codePointCount--
                                deleteEnd++
                            } else if (!Character.isSurrogate(c)) {
                                codePointCount--
                                deleteEnd++
                            } else if (Character.isLowSurrogate(c)) {
                                deleteEnd = -1
                                break
                            } else {
                                deleteEnd++
                                waitingForLowSurrogate = true
                            }
                        }
                    }
                    // Any malformed pair on either side aborts without deleting.
                    if (deleteStart == -1 || deleteEnd == -1) {
                        return false
                    }
                } else {
                    // Counts here are plain chars, clamped to the text; for example, cursor 5,
                    // before 2, after 3 in a 6-char text gives the range 3..6.
                    deleteStart = Math.max(deleteStart - beforeLength, 0)
                    deleteEnd = Math.min(deleteEnd + afterLength, editable.length)
                }
                // Only EmojiSpans overlapping the computed range matter; without one, nothing is
                // deleted and the method returns false.
                val spans = editable.getSpans(
                    deleteStart, deleteEnd,
                    EmojiSpan::class.java
                )
                if (spans != null && spans.size > 0) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // The range grows to cover every overlapping emoji span whole, so no emoji
                        // is left partly deleted.
                        deleteStart = Math.min(spanStart, deleteStart)
                        deleteEnd = Math.max(spanEnd, deleteEnd)
                    }
                    deleteStart = Math.max(deleteStart, 0)
                    deleteEnd = Math.min(deleteEnd, editable.length)
                    // The batch edit groups the deletion into one edit on the input connection.
                    ic.beginBatchEdit()
                    editable.delete(deleteStart, deleteEnd)
                    ic.endBatchEdit()
                    return true
                }
            }
            return false
        }
    }

    /**
     * A null name becomes an empty string; id, check state and organisation id are copied as they
     * are.
     */
    fun toNotification(item: ItemWrapper) = Notification2(notificationId = item.id,
            notificationName = item.name?:"",
            isChecked = item.isChecked,
            orgId = item.orgId
    )

    /** The settings' groups as the notification groups they stand for (as toNotification). */
    fun mapGroups(groups: List<ItemWrapper>) = groups.map(::toNotification)

    /**
     * Sets isChecked on each given item before adding it, so the result holds all unchecked items
     * first, then all checked ones, whatever their prior flags were.
     */
    fun mergeChanges(unCheckList: List<Notification2>, checkedList: List<Notification2>): ArrayList<Notification2> {
        val mergedList = ArrayList<Notification2>()
        mergedList.addAll(unCheckList.map { item ->
            item.isChecked = false
            item
        })
        mergedList.addAll(checkedList.map { item ->
            item.isChecked = true
            item
        })
        return mergedList
    }

    /**
     * Only type 2 or 11 to 29 is kept; any other value becomes 1, so (5, m) yields type 1 and (15,
     * m) yields 15.
     */
    constructor(type: Int, marker: Int) : this(if (type == 2 || type in 11..29) type else 1)

    open fun setFullscreen(fullscreen: Boolean) {}

    open fun setCompact(compact: Boolean) {}

    /**
     * The default finds no packages; subclasses override it to query the package manager.
     */
    open fun queryPackages(packageManager: PackageManager, intent: Intent): List<ResolveInfo> {
        return Collections.emptyList()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed; the returned array may
        // be null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    open fun wrapTransformation(method: TransformationMethod): TransformationMethod {
        return method
    }
    /**
     * True only when the runtime object is also a DocumentsGateway.
     */
    open fun isSpecialType(): Boolean = this is DocumentsGateway

    open fun adjustCoordinate(coordinate: Float, start: Float, end: Float, scale: ShapePath) {
        // The default draws a line on the passed path to x = coordinate at y = 0.
        scale.lineTo(coordinate, 0f)
    }


    open fun createFormatJson(): JsonObject {
        // Every branch yields an object whose format_version is set to 2.
        return when (type) {
            0 -> JsonObject().apply { addProperty("format_version", 2L) }
            1 -> JsonObject()
                .apply { addProperty("format_version", 2L) }
            else -> JsonObject().apply { addProperty("format_version", 2L) }
        }
    }

    open fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    open fun getProviderInfo(info: ResolveInfo): ProviderInfo {
        // This default always throws, so only subclasses that override it can return provider
        // info.
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    open fun isSupported(): Boolean {
        // False by default; subclasses that support the feature override it.
        return false
    }

    open fun mapResponse(response: List<Any?>?): List<Any?> {
        // The element type is chosen by `type`: 0 means FormV2 to ContactUI, 16 means NewsArticle
        // to NewsUI, and any other value means ItemWrapper to Notification2; in each case null
        // text fields become empty strings and null gallery lists become empty lists.
        return when (type) {
            // A null response fails this cast, and the one for type 16; only the else branch
            // treats null as an empty list.
            0 -> (response as List<FormV2>).map { form ->
                ContactUI(
                    id = form.id,
                    uniqueId = form.uniqueId?:"",
                    name = form.name?:"",
                    status = form.status?:"",
                    closeDate = form.closeDate?:"",
                    brandId = form.brandId?:"",
                    description = form.description?:"")}
            16 -> (response as List<NewsArticle>).map { article ->
                NewsUI(
                    id = article.id,
                    title = article.title,
                    content = article.content,
                    content_text = article.content_text?:"",
                    time_ago = article.time_ago?:"",
                    author = article.author?:"",
                    author_avatar = article.author_avatar?:"",
                    cover_image = article.cover_image?:"",
                    link = article.link?:"",
                    gallery_images = article.gallery_images?: emptyList()
                )
            }
            else -> (response as List<ItemWrapper>?)?.map { content ->
                toNotification(content)
            } ?: emptyList()
        }
    }
/* Left out (first commit, not compiled; see README)


    override fun e(bindingComponent: r_2, bindings: Int, rootNode: ReferenceQueue<r_2>): x_2<*> {
        // Type 4 builds q_2; every other type builds p_2 with a final argument of 1.
        return when (type) {
            4 -> {
                val binding = q_2(bindingComponent, bindings, rootNode)
                return binding.a
            }
            else -> {
                val binding: p_2 = p_2(bindingComponent, bindings, rootNode, 1)
                return binding.b
            }
        }
    }
*/
}
