/*
 * Runs one of many small extraction rules, chosen by an integer type. Types 0 to 4 decode a codec
 * Value into Long, Float, Double, Map or List, and throw IllegalArgumentException for any other
 * Value subclass. Paired types read load or refresh states from paging sources. Other types parse
 * Apollo response readers into badge models, join participant names, or compute a recipient sort
 * key. The companion fixes each type in a shared instance, so a caller picks a rule by picking an
 * instance.
 */
package app.codec.values

import app.attachments.upload.Link2
import app.badges.GetUserBadges
import app.badges.ResetBadgeCount
/* Left out with case 5 below:
import app.batch.QueryToBatch
*/
import app.chat.data.ParticipantEntity
import app.chat.thread.ThreadState
import app.chat.viewmodel.ChatMessagePagingSource
import app.forms.model.ParticipantUI
import com.apollographql.apollo.api.internal.ResponseReader
import app.paging3.RepositoryPagingSource
import app.pagination.CachePageSource
import classwork.StreamClassworkPager
import com.apollographql.apollo.api.ResponseField
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.sanardo.R
import handlers.DocumentClickHandler

/**
 * type is read on every invoke and never changes, so an instance always applies the same rule.
 */
class FieldMapper(
    @JvmField val type: Int
) : DocumentClickHandler {
    /**
     * Each branch first casts value to the type it expects, so a mismatched argument fails with
     * ClassCastException before any work is done.
     */
    override fun invoke(value: Any?): Any {
        return when (type) {
            // Numbers truncate through Number.toLong, so NumberValue(3.9) gives 3. A StringValue
            // must hold an integer such as "42", or toLong throws NumberFormatException.
            0 -> {
                value as Value
                when (value) {
                    is NumberValue -> (value.value as Number).toLong()
                    is StringValue -> (value.value as String).toLong()

                    else -> throw IllegalArgumentException("Can't decode: $value into Long")
                }
            }

            // Narrows to Float, so a Double NumberValue can lose precision. A StringValue "1.5"
            // parses to 1.5f.
            1 -> {
                value as Value
                when (value) {
                    is NumberValue -> (value.value as Number).toFloat()
                    is StringValue -> (value.value as String).toFloat()

                    else -> throw java.lang.IllegalArgumentException("Can't decode: $value into Float")
                }
            }

            // A StringValue such as "2e3" parses to 2000.0.
            2 -> {
                value as Value
                when (value) {
                    is NumberValue -> (value.value as Number).toDouble()
                    is StringValue -> (value.value as String).toDouble()

                    else -> throw IllegalArgumentException("Can't decode: $value into Double")
                }
            }

            3 -> {
                value as Value
                // The raw Map is returned, so its entries are still Value instances or null and
                // are not decoded.
                if (value is MapValue) {
                    value.value as Map<*, *>
                } else {
                    throw IllegalArgumentException("Can't decode: $value into Map")
                }
            }

            4 -> {
                value as Value
                // As with Map, the List elements stay undecoded Values.
                if (value is ListValue) {
                    value.value as List<*>
                } else {
                    throw IllegalArgumentException("Can't decode: $value into List")
                }
            }

            /* Left out: case 5 (Apollo's batched query, app/batch, a library copy)
            5 -> (value as QueryToBatch).request
            */
            // In each state pair here and below, the even type reads loadStates and the odd type
            // reads refreshStates.
            6, 7 -> {
                value as RepositoryPagingSource
                if (type != 6) {
                    value.refreshStates
                } else {
                    value.loadStates
                }
            }

            8, 9 -> {
                value as CachePageSource
                if (type != 8) {
                    value.refreshStates
                } else {
                    value.loadStates
                }
            }

            // Checks only that the argument is a List and returns it as is; element types are not
            // inspected.
            10, 11 -> value as List<*>
            // Only checks that the argument is a Link2, then returns Unit.
            12 -> {
                value as Link2
                Unit
            }
            // Reads the six fields in RESPONSE_FIELDS order. The !! makes a null typename,
            // clientId or userId throw NullPointerException, while badges, classId and totalBadges
            // pass through as read.
            13 -> {
                value as ResponseReader
                GetUserBadges(
                    typename = value.readString(GetUserBadges.RESPONSE_FIELDS[0])!!,
                    badges = value.readCustomType<Any>(GetUserBadges.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    classId = value.readString(GetUserBadges.RESPONSE_FIELDS[2]),
                    clientId = value.readString(GetUserBadges.RESPONSE_FIELDS[3])!!,
                    totalBadges = value.readInt(GetUserBadges.RESPONSE_FIELDS[4]),
                    userId = value.readString(GetUserBadges.RESPONSE_FIELDS[5])!!
                )
            }

            // Same pattern, but only badges goes without !!, so a null badgeType or classId also
            // throws here.
            14 -> {
                value as ResponseReader
                ResetBadgeCount(
                    typename = value.readString(ResetBadgeCount.RESPONSE_FIELDS[0])!!,
                    badgeType = value.readString(ResetBadgeCount.RESPONSE_FIELDS[1])!!,
                    badges = value.readCustomType<Any>(ResetBadgeCount.RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    classId = value.readString(ResetBadgeCount.RESPONSE_FIELDS[3])!!,
                    clientId = value.readString(ResetBadgeCount.RESPONSE_FIELDS[4])!!,
                    userId = value.readString(ResetBadgeCount.RESPONSE_FIELDS[5])!!
                )
            }

            // All three types yield the same one-space text: firstName "X" and lastName "Y" give
            // "X Y".
            15, 17, 18 -> {
                value as ParticipantDTO
                if (type != 15) {
                    if (type != 17) {
                        "${value.firstName} ${value.lastName}"
                    } else {
                        "${value.firstName} ${value.lastName}"
                    }
                } else {
                    listOf(value.firstName, value.lastName).joinToString(" ")
                }
            }

            // Gives ParticipantEntity the same one-space join.
            16 -> {
                value as ParticipantEntity
                listOf(
                    value.firstName,
                    value.lastName
                ).joinToString(
                    separator = " "
                )
            }

            // Type 20 yields fullName. Type 19 yields an Int key, comparing role against R.string
            // resource ids.
            19, 20 -> {
                value as RecipientUI
                if (type != 19) {
                    value.fullName
                } else {
                    // Sort key: staff first, then students, then everyone else
                    when (value.role) {
                        R.string.staff_type -> -1
                        R.string.student_type -> 0
                        else -> 1
                    }
                }
            }

            // True for every ThreadState except ExistingThread, compared by equality.
            21 -> (value as ThreadState) != ThreadState.ExistingThread
            22, 23 -> {
                value as ChatMessagePagingSource
                if (type != 22) {
                    value.refreshStates
                } else {
                    value.loadStates
                }
            }

            // Type 25 calls fullName(). Type 24 yields the first name plus a comma and a space,
            // for example "X, ".
            24, 25 -> {
                value as ParticipantUI
                if (type != 24) {
                    value.fullName()
                } else {
                    "${value.firstName}, "
                }
            }

            26, 27 -> {
                value as StreamClassworkPager
                if (type != 26) {
                    value.refreshStates
                } else {
                    value.loadStates
                }
            }

            // Ignores its argument.
            28 -> Unit
            else -> {
                // Any type without a branch, including 29, requires a Boolean and returns Unit.
                value as Boolean
                Unit
            }
        }
    }

    /**
     * Each instance is defined by its constructor argument, not by its name. For example, STATE is
     * type 29 and takes the Boolean fallback, and MAP is type 0, the Long decoder.
     */
    companion object {
        @JvmField val INSTANCE = FieldMapper(3)
        @JvmField val LIST_2 = FieldMapper(5)
        @JvmField val MAP = FieldMapper(0)
        @JvmField val INSTANCE_2 = FieldMapper(4)
        @JvmField val LIST: FieldMapper = FieldMapper(14)
        @JvmField val STATE: FieldMapper = FieldMapper(29)
        @JvmField val INSTANCE_3: FieldMapper = FieldMapper(8)
        @JvmField val INSTANCE_4 = FieldMapper(1)
        @JvmField val INSTANCE_5 = FieldMapper(19)
        @JvmField val state: FieldMapper = FieldMapper(13)
        @JvmField val STATE_2: FieldMapper = FieldMapper(20)
        @JvmField val MAP_2 = FieldMapper(7)
        @JvmField val MAP_3: FieldMapper = FieldMapper(18)
        @JvmField val MAP_4: FieldMapper = FieldMapper(17)
        @JvmField val INSTANCE_6: FieldMapper = FieldMapper(28)
        @JvmField val STATE_3: FieldMapper = FieldMapper(21)
        @JvmField val MAP_5: FieldMapper = FieldMapper(27)
        @JvmField val INSTANCE_7: FieldMapper = FieldMapper(25)
        @JvmField val MAP_6 = FieldMapper(2)
        @JvmField val MAP_7: FieldMapper = FieldMapper(23)
        @JvmField val INSTANCE_8: FieldMapper = FieldMapper(15)
        @JvmField val INSTANCE_9 = FieldMapper(10)
        @JvmField val MAP_8 = FieldMapper(12)
        @JvmField val STATE_4: FieldMapper = FieldMapper(24)
        @JvmField val MAP_9: FieldMapper = FieldMapper(6)
        @JvmField val STATE_6 = FieldMapper(11)
        @JvmField val INSTANCE_10: FieldMapper = FieldMapper(16)
        @JvmField val STATE_7 = FieldMapper(9)
        @JvmField val MAP_10: FieldMapper = FieldMapper(22)
        @JvmField val STATE_8: FieldMapper = FieldMapper(26)
    }
}
