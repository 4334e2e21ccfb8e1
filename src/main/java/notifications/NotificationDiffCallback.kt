/*
 * Gives DiffUtil identity and content checks for list items of many types, with the constructor's
 * type number picking the cast and the key. areItemsTheSame decides whether two entries are the
 * same item, mostly by an id, and areContentsTheSame then decides whether that item must be
 * redrawn. Both methods cast without checking, so a callback must only be given lists that hold
 * the type matching its number.
 */
package notifications

import app.assessment.models.QuestionResult
import com.branelor.media.staff.ui.model.StaffMemberUI
import androidx.recyclerview.widget.DiffUtil
import app.notifications.model.Notification
import classinfo.TeacherUI as ItemUi
import questions.ChoiceItem
import questions.Question
import app.behavior.model.ActivityLogItem
import app.behavior.model.Note
import app.behavior.model.RewardUi
import app.home.sections.IdentifiedName
import de.StreamUi
import timezone.TimeZoneUI as TimeZoneUi

/** Compares list items of the item type selected by [type]. */
class NotificationDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Type 0 compares whole notifications here too, so for notifications identity and contents are
     * one test. Type 6 keys on the id of the nested question, and any number outside 0 to 10 falls
     * through to time zones matched by name.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when (type) {
            0 -> (oldItem as Notification) == (newItem as Notification)
            1 -> (oldItem as IdentifiedName).id == (newItem as IdentifiedName).id
            2 -> (oldItem as StaffMemberUI).id == (newItem as StaffMemberUI).id
            3 -> (oldItem as ActivityLogItem).id == (newItem as ActivityLogItem).id
            4 -> (oldItem as Note).id == (newItem as Note).id
            5 -> (oldItem as RewardUi).id == (newItem as RewardUi).id
            // Two results for the same question count as one item even when their other fields
            // differ; areContentsTheSame then finds the change.
            6 -> (oldItem as QuestionResult).question.id == (newItem as QuestionResult).question.id
            7 -> (oldItem as Question).questionId == (newItem as Question).questionId
            8 -> (oldItem as ChoiceItem).choiceId == (newItem as ChoiceItem).choiceId
            9 -> (oldItem as ItemUi).id == (newItem as ItemUi).id
            10 -> (oldItem as StreamUi).id == (newItem as StreamUi).id
            else -> (oldItem as TimeZoneUi).name == (newItem as TimeZoneUi).name
        }

    /**
     * Every branch compares whole objects with ==, which for data classes means every property
     * must match.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean =
        when (type) {
            0 -> (oldItem as Notification) == (newItem as Notification)
            1 -> (oldItem as IdentifiedName) == (newItem as IdentifiedName)
            2 -> (oldItem as StaffMemberUI) == (newItem as StaffMemberUI)
            3 -> {
                val oldLog = oldItem as ActivityLogItem
                val newLog = newItem as ActivityLogItem
                // Every field counts, so a log item whose title or date changed is redrawn.
                oldLog == newLog
            }
            4 -> (oldItem as Note) == (newItem as Note)
            5 -> {
                val oldReward = oldItem as RewardUi
                val newReward = newItem as RewardUi
                // As for activity log items, a reward whose name or points changed is redrawn.
                oldReward == newReward
            }
            6 -> (oldItem as QuestionResult) == (newItem as QuestionResult)
            7 -> (oldItem as Question) == (newItem as Question)
            8 -> (oldItem as ChoiceItem) == (newItem as ChoiceItem)
            9 -> (oldItem as ItemUi) == (newItem as ItemUi)
            10 -> (oldItem as StreamUi) == (newItem as StreamUi)
            else -> (oldItem as TimeZoneUi) == (newItem as TimeZoneUi)
        }
}
