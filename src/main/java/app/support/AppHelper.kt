package app.support



import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentManager


import app.chat.models.AttachmentUI

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.core_ui.InstructionDialog
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.gson.Gson




import dining.DiningSubtitle
import dining.DiningTitle
import feed.FeedItemType
import app.feed.SportItem


import androidx.navigation.NavController

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet



import app.classsection.PririLorUI



import app.classes.models.ClassSectionTab as Post




import ward.Ward

import app.ui.model.WardUI as WardUi

class AppHelper() {

    constructor(values: IntArray, animator: ValueAnimator) : this()

    // sourceElement: kotlin-reflect's runtime source element factory; kotlin-reflect keeps its own.

    fun logVerbose(message: String?) {
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String?, e: Exception?) {
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", message, e)
        }
    }

    // c(): a Play services measurement flag read; the library keeps its own.

    // n(value): kotlin-reflect's descriptor graph neighbours; kotlin-reflect keeps its own.

    // o(classDescriptor, functionDescriptor): kotlin-reflect's platform declaration filter; kotlin-reflect keeps its own.

    /**
     * Android priorities INFO (4) and above always pass, so logWarning always writes. VERBOSE (2)
     * and DEBUG (3) are written only when Log.isLoggable enables the "FirebaseCrashlytics" tag.
     */
    fun canLog(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logDebug(message: String?) {
        if (canLog(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun a(context: Context?) {}

    fun b(context: Context) {}

    // d(request): OkHttp's shared no-op listener for every call; OkHttp keeps its own.

    fun e(sequence: CharSequence, count: Int): Int {
        val end = count + 0
        // 0 = right-to-left, 1 = left-to-right, 2 = no strong direction found yet
        var state = 2
        var index = 0
        // The scan stops at the first character with a strong direction, and only the first count
        // characters are checked. With count 0, or only neutral characters such as digits or
        // spaces, the result stays 2.
        while (index < end && state == 2) {
            state = when (Character.getDirectionality(sequence[index])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            index++
        }
        return state
    }

    // f(logWriter, rumWriter): a logging library's writer hook; the library keeps its own.

    // g(viewportHint): paging's hint receiver; paging keeps its own.

    fun h(value: String) {}

    fun i() {}

    fun j(): String {
        return ""
    }

    fun k(
        level: Int,
        message: String,
        e: Throwable?,
        attributes: LinkedHashMap<String, Any?>,
        tags: CopyOnWriteArraySet<String>,
        timestamp: Long?
    ) {}

    fun l() {}

    /**
     * Each named instance is a separate AppHelper, so they do not share state.
     */
    companion object {
        @JvmField
        var parameterAccessor: k3_2? = null

        @JvmField
        val LOGGER = AppHelper()

        @JvmField
        val TEXT_DIRECTION = AppHelper()

        @JvmField
        val PAGING = AppHelper()

        @JvmField
        val RUM = AppHelper()

        @JvmField
        val ANALYTICS = AppHelper()

        @JvmField
        val REFLECTION = AppHelper()

        @JvmField
        val DESCRIPTOR_FILTER = AppHelper()

        @JvmField
        val SOURCE_FACTORY = AppHelper()

        @JvmField
        val FEED_MAPPER = AppHelper()

        @JvmField
        val DIALOGS = AppHelper()

        @JvmField
        val ATTACHMENTS = AppHelper()

        @JvmField
        val NAVIGATION = AppHelper()

        @JvmField
        val NO_OP = AppHelper()

        @JvmStatic
        fun showInstructionDialog(
            manager: FragmentManager,
            title: String,
            message: String,
            onCancelPressed: () -> Unit
        ) {
            val name = AppHelper::class.java.simpleName
            // i7.i_2.M, the action's lambda, is not in the tree: the one "got it" button runs onCancelPressed and closes.
            // The class simple name serves as the fragment tag for both lookup and show. Every
            // call shares one tag, so a dialog already in the manager is found again.
            val existing = manager.findFragmentByTag(name)
            if (d_2.S(existing?.let { !it.isAdded })) {
                val dialog = InstructionDialog()
                // Style 2 is passed to setStyle together with R.style.DialogTheme.
                dialog.setStyle(2, R.style.DialogTheme)
                dialog.onPrimaryClickListener = { onCancelPressed(); dialog.dismiss() }
                dialog.message = title
                dialog.htmlBody = message
                dialog.primaryButtonTextRes = R.string.got_it
                // Only the "got it" action button has text, since secondaryTextRes is null.
                dialog.secondaryButtonTextRes = null
                dialog.isCancelable = false
                dialog.show(manager, name)
            }
        }

        @JvmStatic
        fun navigateToAttachments(controller: NavController, attachments: List<AttachmentUI>, position: Int) {
            // The attachments go as a Parcelable array under "attachments", and "position" is the
            // index within that array.
            val bundle = Bundle()
            bundle.putParcelableArray("attachments", attachments.toTypedArray())
            bundle.putInt("position", position)
            // Navigation goes to R.id.attachment_graph with this bundle and null for the remaining
            // two arguments.
            controller.navigate(R.id.attachment_graph, bundle, null, null)
        }

/* Left out (first commit, not compiled; see README)
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun loadParameterAccessor(member: Member): k3_2 {
            val memberClass = member.javaClass
            // If the member's class has no getParameters method, the accessor is built with both
            // methods null. The Parameter class is then never loaded.
            val method: Method = try {
                memberClass.getMethod("getParameters")
            } catch (e: NoSuchMethodException) {
                return k3_2(26, null, null)
            }
            // Parameter is loaded through the class loader obtained from the member's class.
            val parameterClass = tp.c_2.d(memberClass).loadClass("java.lang.reflect.Parameter")
            return k3_2(26, method, parameterClass.getMethod("getName"))
        }
*/
        // loadParameterAccessor: kotlin-reflect's Java 8 parameter-name accessor; kotlin-reflect keeps its own.

        @JvmStatic
        fun toWardUi(ward: Ward): WardUi {
            // The first and last names are joined with exactly one space. An empty part leaves a
            // leading or trailing space.
            return WardUi(ward.id, ward.firstName + " " + ward.lastName)
        }

        @JvmStatic
        fun toPririLor(post: Post, position: Int): PririLorUI {
            val titleRes: Int
            val iconRes: Int
            // This matches on enum ordinal, so reordering the post type enum changes which icon
            // and title each type gets. Ordinal 5 and anything past 6 get 0 for both resources.
            when (post.section.ordinal) {
                0 -> {
                    iconRes = R.drawable.ic_messages
                    titleRes = R.string.messages
                }
                1 -> {
                    iconRes = R.drawable.ic_assignments
                    titleRes = R.string.classwork
                }
                2 -> {
                    iconRes = R.drawable.ic_documents
                    titleRes = R.string.materials
                }
                3 -> {
                    iconRes = R.drawable.ic_streams
                    titleRes = R.string.streams
                }
                4 -> {
                    iconRes = R.drawable.ic_class_info
                    titleRes = R.string.class_info
                }
                6 -> {
                    iconRes = R.drawable.ic_happy
                    titleRes = R.string.behavior_title
                }
                else -> {
                    titleRes = 0
                    iconRes = 0
                }
            }
            // position is passed through unchanged.
            return PririLorUI(titleRes, iconRes, position, post.section)
        }

        @JvmStatic
        fun toAttachmentUi(attachment: Attachment): AttachmentUI {
            val id = attachment.id
            val publicUrl = attachment.public_url
            val fileName = attachment.fileName
            val mimeType = attachment.mime_type
            val flagged = attachment.isFlagged
            // The fifth field is always null here, and the argument order differs from the reads
            // above: fileName comes before publicUrl.
            return AttachmentUI(id, fileName, publicUrl, mimeType, isFlagged = flagged)
        }

/* Left out (first commit, not compiled; see README)
        @JvmStatic
        fun toSchoolItems(list: List<SchoolWithSections?>?): List<DiningSubtitle> {
            // A null list gives an empty result. A null item gives a school with no sections,
            // empty strings, sortOrder 0 and flags from d_2.R(null).
            return list?.map { item ->
                val sections = (item?.sections?.map { sectionFilter ->
                    val section = sectionFilter.section
                    // filterValues is parsed with Gson as a JSON array, for example
                    // "[\"a\",\"b\"]" gives ["a", "b"].
                    val filterValues = Gson().fromJson(section.filterValues, List::class.java) as List<String>
                    // Only the section named exactly "Forms" gets a fixed title, and the
                    // comparison is case-sensitive.
                    val title = if (sectionFilter.section.name == "Forms") "FORMS SECTION" else sectionFilter.section.title
                    val filters = sectionFilter.filters.map { filter ->
                        SportItem(filter.order, filter.id, filter.name)
                    }.sortedWith(z.i_2(16))
                    DiningTitle(
                        section.id,
                        section.name,
                        section.key,
                        filters,
                        filterValues,
                        title,
                        toFeedItemType(sectionFilter.section.type),
                        sectionFilter.section.badgeCount
                    )
                } ?: emptyList()).toMutableList()

                val showValsaLin = d_2.R(item?.school?.showValsaLin)
                val showBadgeCounts = d_2.R(item?.school?.showBadgeCounts)

                // The combined feed reuses the id of the first live feed or news section
                val valsaLin = (if (showValsaLin) sections else null)
                    ?.firstOrNull { it.type == FeedItemType.LIVE_FEED || it.type == FeedItemType.NEWS }
                    ?.let { source ->
                        DiningTitle(
                            source.id,
                            "feed".replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            },
                            "feed",
                            type = FeedItemType.COMBINED_FEED,
                            badgeCount = if (showBadgeCounts) source.badgeCount else 0
                        )
                    } ?: DiningTitle()

                // The entry is added even if no source section matched, so an empty DiningTitle
                // can join the list.
                if (showValsaLin) {
                    sections.add(valsaLin)
                }
                // This runs after the combined entry is added, so the reordering applies to the
                // list that includes it.
                if (showBadgeCounts && showValsaLin) {
                    r_2.y1(sections, g8.p_2.Y)
                }

                DiningSubtitle(
                    d_2.P(item?.school?.id),
                    item?.school?.name ?: "",
                    item?.school?.description ?: "",
                    item?.school?.subtitle ?: "",
                    showBadgeCounts,
                    showValsaLin,
                    valsaLin,
                    ur.b_2.x(sections).sortedWith(z.i_2(15)),
                    d_2.R(item?.school?.isEnabled),
                    sortOrder = (item?.school?.sortOrder ?: 0).toInt(),
                    bannerUrl = item?.school?.bannerUrl ?: "",
                    logoUrl = item?.school?.logoUrl ?: ""
                )
            } ?: emptyList()
        }
*/
        // toSchoolItems (the stored schools with their sections): mapper.SchoolMapper.toSchools maps them (one concept).

        @JvmStatic
        fun toFeedItemType(value: Int): FeedItemType {
            return when (value) {
                0 -> FeedItemType.LIVE_FEED
                1 -> FeedItemType.NEWS
                2 -> FeedItemType.EVENTS
                3 -> FeedItemType.ATHLETICS
                4 -> FeedItemType.STAFF
                5 -> FeedItemType.DINING
                6 -> FeedItemType.NOTIFICATIONS
                7 -> FeedItemType.DOCUMENTS
                8 -> FeedItemType.SETTINGS
                9 -> FeedItemType.PAGES
                10 -> FeedItemType.FORMS
                11 -> FeedItemType.SOCIAL_MEDIA
                12 -> FeedItemType.COMBINED_FEED
                13 -> FeedItemType.HOME
                14 -> FeedItemType.FORMSV2
                else -> FeedItemType.SETTINGS
            }
        }

        // Logging calls are no-ops; only the argument copy is left
        @JvmStatic
        fun debug(message: String, vararg args: Any?) {
            // The copy does not feed any output, so message and args do not appear anywhere.
            args.copyOf(args.size)
        }

        @JvmStatic
        fun warn(message: String, vararg args: Any?) {
            args.copyOf(args.size)
        }

/* Left out (first commit, not compiled; see README)
        /**
         * Entries are keyed by dotted paths. For example, a list at "root" holding one o_2 yields
         * "root.0".
         */
        @JvmStatic
        fun collectEntries(value: Any?, path: String, entries: ArrayList<o3.g_2>) {
            if (value is o_2) {
                entries.add(o3.g_2(path, value.a, value))
            } else if (value is Array<*>) {
                var index = 0
                for (item in value.filterIsInstance<o_2>()) {
                    val itemPath = "$path.$index"
                    entries.add(o3.g_2(itemPath, item.a, item))
                    println(itemPath)
                    index++
                }
            } else if (value is Collection<*>) {
                value.forEachIndexed { index, item ->
                    collectEntries(item, "$path.$index", entries)
                }
            }
        }
*/
        // collectEntries: a library's flattening of nested values into dotted-path entries (a3/o3); the library keeps its own.

        @JvmStatic
        fun toFeedTypeIndex(type: FeedItemType?): Int {
            return when (type) {
                FeedItemType.LIVE_FEED -> 0
                FeedItemType.NEWS -> 1
                FeedItemType.EVENTS -> 2
                FeedItemType.ATHLETICS -> 3
                FeedItemType.STAFF -> 4
                FeedItemType.DINING -> 5
                FeedItemType.NOTIFICATIONS -> 6
                FeedItemType.DOCUMENTS -> 7
                FeedItemType.SETTINGS -> 8
                FeedItemType.PAGES -> 9
                FeedItemType.FORMS -> 10
                FeedItemType.SOCIAL_MEDIA -> 11
                FeedItemType.COMBINED_FEED -> 12
                FeedItemType.HOME -> 13
                FeedItemType.FORMSV2 -> 14
                else -> -1
            }
        }
    }
}
