/*
 * Packs many small one-argument functions into one Function1 class and picks the behaviour by the
 * integer kind fixed at construction. invoke casts its untyped argument to the type that kind
 * expects, then returns a field, a derived value or Unit. A wrong argument type, or null where the
 * cast is non-null, throws ClassCastException or NullPointerException from the cast. Paging kinds
 * come in pairs: the first kind of a pair returns loadStates and the second returns refreshStates.
 * The companion holds named shared instances for kinds 0, 1 and 4 to 29, so callers pass those
 * instead of building their own.
 */
package app.download

import android.widget.EditText
import notificationlist.RepositoryPagingSource as AlertsPagingSource
import app.assessment.state.AssessmentPagingSource
import app.paging2.IntKeyPageSource as DocumentsPagingSource
import datasource.EventsPageSource as EventsPagingSource
import dining.DiningTitle
import feed.FeedItemType
import app.feed.SportItem
import app.paging2.IntKeyPageSource as GroupsPagingSource
import app.home.sections.IdentifiedName
import timber.log.Timber
import app.paging2.IntKeyPageSource as MessagesPagingSource
import app.posts.feed.StreamPagingSource
import staffdata.StaffPageSource as StaffPagingSource
import app.workdb.convert
import assessment2.QuestionChoiceUI
import java.util.Locale

/**
 * kind never changes after construction, and any value without its own branch, 29 included,
 * reaches the final else branch and is lowercased as a String.
 */
internal class FieldSelectorFunction(
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The return type is Any?, so each caller must cast the result to what its kind produces: a
     * String, a paging state value, a Boolean or Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 return the same thing, a String copy of the field's current text,
            // taken at the moment of the call.
            0 -> (p1 as EditText).readText()
            1 -> (p1 as EditText).readText()

            // Kinds 2 and 3 only check that the argument is a non-null String and then return
            // Unit.
            2 -> {p1 as String; Unit}
            3 -> {p1 as String; Unit}
            4 -> {
                p1 as EventsPagingSource
                // The inner when checks kind again, so kind 4 returns loadStates and kind 5 falls
                // to else and returns refreshStates; the other paging pairs follow the same
                // pattern.
                when (kind) {
                    4 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            5 -> {
                p1 as EventsPagingSource
                when (kind) {
                    4 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            6 -> {
                p1 as AssessmentPagingSource
                when (kind) {
                    6 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            7 -> {
                p1 as AssessmentPagingSource
                when (kind) {
                    6 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            8 -> {
                p1 as SportItem
                // The result is whatever the imported convert extension returns for the item.
                p1.convert()
            }
            9 -> {
                p1 as GroupsPagingSource
                when (kind) {
                    9 -> p1.loadStates
                    else -> p1.refreshStates
                }
            }
            10 -> {
                p1 as GroupsPagingSource
                when (kind) {
                    9 -> p1.loadStates
                    else -> p1.refreshStates
                }
            }
            11 -> {
                p1 as MessagesPagingSource
                when (kind) {
                    11 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            12 -> {
                p1 as MessagesPagingSource
                when (kind) {
                    11 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            13 -> {
                p1 as DocumentsPagingSource
                when (kind) {
                    13 -> p1.loadStates
                    else -> p1.refreshStates
                }
            }
            14 -> {
                p1 as DocumentsPagingSource
                when (kind) {
                    13 -> p1.loadStates
                    else -> p1.refreshStates
                }
            }
            15 -> {
                p1 as StaffPagingSource
                when (kind) {
                    15 -> p1.loadStates
                    else -> p1.refreshStates
                }
            }
            16 -> {
                p1 as StaffPagingSource
                when (kind) {
                    15 -> p1.loadStates
                    else -> p1.refreshStates
                }
            }
            // Kinds 17 and 18 both log the value at debug level and return Unit; a null id is
            // logged as "DEVICE ID null".
            17 -> {
                (p1 as Long?).logDeviceId()
            }
            18 -> {
                (p1 as Long?).logDeviceId()
            }
            19 -> {
                // The nullable cast accepts null, whereas kind 28 casts to a non-null List and
                // throws on null.
                p1 as List<*>?
                Unit
            }
            20 -> {
                p1 as AlertsPagingSource
                when (kind) {
                    20 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            21 -> {
                p1 as AlertsPagingSource
                when (kind) {
                    20 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            22 -> {
                p1 as DiningTitle
                // True only for the LIVE_FEED and NEWS types; every other type gives false.
                p1.type == FeedItemType.LIVE_FEED || p1.type == FeedItemType.NEWS
            }

            23 -> {
                p1 as QuestionChoiceUI
                // Both branches read choiceTitle, so kinds 23 and 24 return the same title.
                when (kind) {
                    23 -> p1.choiceTitle
                    else -> p1.choiceTitle
                }
            }
            24 -> {
                p1 as QuestionChoiceUI
                when (kind) {
                    23 -> p1.choiceTitle
                    else -> p1.choiceTitle
                }
            }
            25 -> {
                p1 as StreamPagingSource
                when (kind) {
                    25 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            26 -> {
                p1 as StreamPagingSource
                when (kind) {
                    25 -> p1.loadStates

                    else -> p1.refreshStates
                }
            }
            27 -> {
                // Checks the argument's type only and returns Unit.
                p1 as IdentifiedName
                Unit
            }
            28 -> {
                p1 as List<*>
                Unit
            }
            else -> (p1 as String).lowercase(Locale.US)
        }
    }

    /**
     * Converts the Editable to an immutable String, so later edits to the field do not change the
     * returned value.
     */
    private fun EditText.readText(): String = this.text.toString()

    /**
     * Returns Unit, which invoke passes back as the result for kinds 17 and 18.
     */
    private fun Long?.logDeviceId(){ Timber.d("DEVICE ID $this") }
    companion object {
        val READ_TEXT = FieldSelectorFunction(0)
        val READ_FIELD_TEXT = FieldSelectorFunction(1)

        init {
            FieldSelectorFunction(2)
            FieldSelectorFunction(3)
        }

        /**
         * Each constant's number must match its branch in invoke, and each paging pair must keep
         * the load kind first, because the inner when tests for that exact number.
         */
        val EVENTS_LOAD_STATES = FieldSelectorFunction(4)
        val EVENTS_REFRESH_STATES = FieldSelectorFunction(5)
        val ASSESSMENT_LOAD_STATES = FieldSelectorFunction(6)
        val ASSESSMENT_REFRESH_STATES = FieldSelectorFunction(7)
        val SPORT_ITEM_CONVERTER = FieldSelectorFunction(8)
        val GROUPS_LOAD_STATES = FieldSelectorFunction(9)
        val GROUPS_REFRESH_STATES = FieldSelectorFunction(10)
        val MESSAGES_LOAD_STATES = FieldSelectorFunction(11)
        val MESSAGES_REFRESH_STATES = FieldSelectorFunction(12)
        val DOCUMENTS_LOAD_STATES = FieldSelectorFunction(13)
        val DOCUMENTS_REFRESH_STATES = FieldSelectorFunction(14)
        val STAFF_LOAD_STATES = FieldSelectorFunction(15)
        val STAFF_REFRESH_STATES = FieldSelectorFunction(16)
        val LOG_DEVICE_ID = FieldSelectorFunction(17)
        /**
         * Behaves exactly like LOG_DEVICE_ID, since kinds 17 and 18 share the same body.
         */
        val PRINT_DEVICE_ID = FieldSelectorFunction(18)
        val IGNORE_LIST = FieldSelectorFunction(19)
        val ALERTS_LOAD_STATES = FieldSelectorFunction(20)
        val ALERTS_REFRESH_STATES = FieldSelectorFunction(21)
        val IS_FEED_OR_NEWS = FieldSelectorFunction(22)
        val CHOICE_TITLE = FieldSelectorFunction(23)
        /**
         * Returns the same value as CHOICE_TITLE.
         */
        val CHOICE_LABEL = FieldSelectorFunction(24)
        val STREAM_LOAD_STATES = FieldSelectorFunction(25)
        val STREAM_REFRESH_STATES = FieldSelectorFunction(26)
        val IGNORE_NAME = FieldSelectorFunction(27)
        val IGNORE_ITEMS = FieldSelectorFunction(28)
        /**
         * Kind 29 has no branch of its own and reaches else, which lowercases with Locale.US so
         * the result does not depend on the device locale; for example, "NEWS" becomes "news".
         */
        val LOWERCASE_US = FieldSelectorFunction(29)

    }
}

/** A choice's title as the choice lists show it. */
private val QuestionChoiceUI.choiceTitle: String get() = title
