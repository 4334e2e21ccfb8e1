/*
 * Supplies DiffUtil.ItemCallback<Any> logic for many RecyclerView lists. The constructor's type
 * number picks, branch by branch, which class both items are cast to and which checks apply.
 * areItemsTheSame and areContentsTheSame switch on type the same way. Several numbers share a
 * class through small helper methods: 4 and 5 use DiningSubtitle, 11 and 14 use RecipientUI, and
 * 7, 15, 17, 18 and 19 use AttachmentUI. A type with no branch of its own falls to NewsUI. The
 * companion's invoke builds a separate typed callback from two lambdas and needs no type number.
 */
package app.tallera.handlers

import app.assignment.AssessmentItem
import app.assessment.network.Menu
import app.calendar.CalendarDay
import app.calendar.CalendarMonth
import app.chat.model.Participant
import app.chat.models.AttachmentUI
import app.classsection.PririLorUI
import app.forms.model.MessageItemModel
import app.model.base.BaseEntity
import app.questionnaire.AnswerOption
import app.questionnaire.DropdownState
import app.submissions.ui.SubmissionHistoryUI
import app.ui.model.ClassMenuUI as ClassMenuUi
import app.ui.model.WardUI as WardUi
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.materials.documents.ui.models.Document
import com.branelor.media.news.ui.model.NewsUI
import feed.LiveFeedItem
import forms.ContactUI
import app.events.Event
import dining.DiningSubtitle
import dining.DiningTitle
import app.athletics.scores.AthleticScore
import androidx.recyclerview.widget.DiffUtil

// One callback shared by many lists; [type] selects which item class is compared.
class ClassMenuDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Every branch compares with equals, so type 11, type 14 and any other type get the same
     * result.
     */
    fun areRecipientUiEqual(oldItem: RecipientUI, newItem: RecipientUI) : Boolean {
        return when(type){
            11 -> {
                oldItem == newItem
            }
            else -> {
                oldItem == newItem
            }
        }
    }

    /**
     * Both branches use equals, so types 4 and 5 get the same result.
     */
    fun areDiningSubtitlesEqual(oldItem: DiningSubtitle, newItem: DiningSubtitle) : Boolean {
        return when(type){
            4 -> {
                oldItem == newItem
            }
            else -> {
                oldItem == newItem
            }
        }
    }

    /**
     * All five branches compare with equals, so the result does not depend on type.
     */
    fun areAttachmentUiEqual(oldItem: AttachmentUI, newItem: AttachmentUI) : Boolean {
        return when(type){
            7 -> {
                oldItem == newItem
            }
            15 -> {
                oldItem == newItem
            }
            17 -> {
                oldItem == newItem
            }
            18 -> {
                oldItem == newItem
            }
            else -> {
                oldItem == newItem
            }
        }
    }

    /**
     * Despite the name, this method compares whole items with equals (16 and 22 some fields),
     * while areContentsTheSame compares only ids or keys (16 and 22 whole items). Each branch
     * casts both items to the class for [type]; a list holding any other class for that type
     * throws ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = when(type) {
        // Type 0 is the class menu list: ClassMenuAdapter's DIFF_CALLBACK is built with this
        // number.
        0 -> {

            oldItem as ClassMenuUi ==newItem as ClassMenuUi
        }
        1 -> {
            oldItem as WardUi == newItem as WardUi
        }
        2 -> {
            oldItem as BaseEntity == newItem as BaseEntity
        }
        3 -> {
            oldItem as LiveFeedItem == newItem as LiveFeedItem
        }
        4 -> {
            areDiningSubtitlesEqual(oldItem as DiningSubtitle,newItem as DiningSubtitle)
        }
        5 -> {
             // Type 5 shares type 4's DiningSubtitle check.
             areDiningSubtitlesEqual(oldItem as DiningSubtitle,newItem as DiningSubtitle)
        }
        6 -> {
            oldItem as DiningTitle == newItem as DiningTitle
        }
        7 -> {
            areAttachmentUiEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        8 -> {
            oldItem as SubmissionHistoryUI == newItem as SubmissionHistoryUI
        }
        9 -> {
            oldItem as CalendarDay == newItem as CalendarDay
        }
        10 -> {
            oldItem as CalendarMonth == newItem as CalendarMonth
        }
        11 -> {
            // The helper's branches all agree, so this gives the same result as type 14 below.
            areRecipientUiEqual(oldItem as RecipientUI,newItem as RecipientUI)
        }
        12 -> {
            oldItem as Participant == newItem as Participant
        }
        13 -> {
            oldItem as MessageUI == newItem as MessageUI
        }
        14 -> {
            // Type 14 reuses type 11's RecipientUI check.
            areRecipientUiEqual(oldItem as RecipientUI,newItem as RecipientUI)
        }
        15 -> {
            areAttachmentUiEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        16 -> {
            // MessageItemModel rows match only when id, recipients and isSelected all agree.
            // Toggling isSelected therefore makes DiffUtil treat the row as removed and inserted
            // rather than changed.
            val old = oldItem as MessageItemModel
            val new = newItem as MessageItemModel
            (old.id == new.id
                    && old.recipients == new.recipients
                    && old.isSelected == new.isSelected)
        }
        17 -> {
            areAttachmentUiEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        18 -> {
            areAttachmentUiEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        19 -> {
            // Type 19 compares with equals here. Unlike 7, 15, 17 and 18, it matches contents by
            // url in areAttachmentUiKeysEqual.
            areAttachmentUiEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        20 -> {
            // The whole PririLorUI is compared here, while its contents check looks only at its
            // type field.
            oldItem as PririLorUI==newItem as PririLorUI
        }
        21 -> {
            oldItem as AssessmentItem == newItem as AssessmentItem
        }
        22 -> {
            // Two documents match when their name and parentFolder match, so the id is ignored
            // here. The whole document, id included, is compared in areContentsTheSame.
            val old = oldItem as Document
            val new = newItem as Document
            (old.name == new.name
                    && old.parentFolder==new.parentFolder)
        }
        23 -> {
            oldItem as AthleticScore == newItem as AthleticScore
        }

        24 -> {
            oldItem as Menu == newItem as Menu
        }
        25 -> {
            oldItem as Event == newItem as Event
        }
        26 -> {
            oldItem as DropdownState == newItem as DropdownState
        }
        27 -> {


            oldItem as AnswerOption == newItem as AnswerOption
        }
        28 -> {
            oldItem as ContactUI == newItem as ContactUI
        }
        else -> {
            // Any type above 28 or below 0 lands here and casts both items to NewsUI.
            oldItem as NewsUI == newItem as NewsUI
        }
    }

    /**
     * Both branches compare id, so the type number makes no difference.
     */
    fun areRecipientIdsEqual(oldItem: RecipientUI, newItem: RecipientUI) : Boolean {
        return when(type){
            11 -> {
                oldItem.id == newItem.id
            }
            else -> {
                oldItem.id == newItem.id
            }
        }
    }

    /**
     * Every branch compares id, for types 4 and 5 alike.
     */
    fun areDiningSubtitleIdsEqual(oldItem: DiningSubtitle, newItem: DiningSubtitle) : Boolean {
        return when(type){
            4 -> {
                oldItem.id == newItem.id
            }
            else -> {
                oldItem.id == newItem.id
            }
        }
    }

    /**
     * Types 7, 15, 17 and 18 compare id. Every other type, 19 included, compares url instead.
     */
    fun areAttachmentUiKeysEqual(oldItem: AttachmentUI, newItem: AttachmentUI) : Boolean {
        return when(type){
            7 -> {
                oldItem.id == newItem.id
            }
            15 -> {
                oldItem.id == newItem.id
            }


            17 -> {
                oldItem.id == newItem.id
            }
            18 -> {
                oldItem.id == newItem.id
            }


            else -> {
                // For type 19, two attachments with different ids but the same url count as
                // unchanged content. Two with the same id but different urls count as changed.
                oldItem.url == newItem.url
            }
        }
    }

    /**
     * Each branch but 16 and 22 (whole items, as their item check compares only some fields)
     * compares one id-like field, so two items with the same id count as unchanged even when
     * other fields differ. For example, a ClassMenuUi whose className changes but whose
     * classId stays the same is not rebound on that diff.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when(type){
        0 -> {
            (oldItem as ClassMenuUi).classId == (newItem as ClassMenuUi).classId
        }
        1 -> {
            (oldItem as WardUi).userId == (newItem as WardUi).userId
        }
        2 -> {
            (oldItem as BaseEntity).baseId == (newItem as BaseEntity).baseId
        }
        3 -> {
            (oldItem as LiveFeedItem).id == (newItem as LiveFeedItem).id
        }
        4 -> {
            // Shared with type 5 through the same helper.
            areDiningSubtitleIdsEqual(oldItem as DiningSubtitle,newItem as DiningSubtitle)
        }
        5 -> {
                areDiningSubtitleIdsEqual(oldItem as DiningSubtitle,newItem as DiningSubtitle)
        }
        6 -> {
            (oldItem as DiningTitle).id == (newItem as DiningTitle).id
        }
        7 -> {
            areAttachmentUiKeysEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        8 -> {
            (oldItem as SubmissionHistoryUI).id == (newItem as SubmissionHistoryUI).id
        }
        // Calendar day and month rows compare by their date keys, yearMonthDay here and yearMonth
        // in the next branch.
        9 -> {
            (oldItem as CalendarDay).yearMonthDay == (newItem as CalendarDay).yearMonthDay
        }
        10 -> {
            (oldItem as CalendarMonth).yearMonth == (newItem as CalendarMonth).yearMonth
        }
        11 -> {
            areRecipientIdsEqual(oldItem as RecipientUI,newItem as RecipientUI)
        }
        12 -> {
            (oldItem as Participant).id == (newItem as Participant).id
        }
        13 -> {
            (oldItem as MessageUI).id == (newItem as MessageUI).id
        }
        14 -> {
            areRecipientIdsEqual(oldItem as RecipientUI,newItem as RecipientUI)
        }
        15 -> {
            areAttachmentUiKeysEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        16 -> {
            (oldItem as MessageItemModel) == (newItem as MessageItemModel)
        }
        17 -> {
            areAttachmentUiKeysEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        18 -> {
            areAttachmentUiKeysEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        19 -> {
            areAttachmentUiKeysEqual(oldItem as AttachmentUI, newItem as AttachmentUI)
        }
        // Items whose type fields match count as unchanged, whatever else differs between them.
        20 -> {
            (oldItem as PririLorUI).type == (newItem as PririLorUI).type
        }
        21 ->{
            (oldItem as AssessmentItem).id == (newItem as AssessmentItem).id
        }
        22 ->{
            (oldItem as Document) == (newItem as Document)
        }
        23 -> {
            (oldItem as AthleticScore).id == (newItem as AthleticScore).id
        }

        24 -> {
            // These bare casts smart-cast both parameters to Menu for the id comparison below. A
            // failed cast throws ClassCastException.
            oldItem as Menu
            newItem as Menu
            oldItem.id == newItem.id
        }

        25 -> {
            // This is the same bare-cast pattern as type 24, here for Event.
            oldItem as Event
            newItem as Event
            oldItem.id == newItem.id
        }

        26 -> {
            oldItem as DropdownState
            newItem as DropdownState
            // DropdownState contents match on questionId, not on an id field.
            oldItem.questionId == newItem.questionId
        }

        27 -> {

            // The bare casts smart-cast both parameters to AnswerOption before comparing ids.
            oldItem as AnswerOption
            newItem as AnswerOption
            oldItem.id == newItem.id
        }
        28 -> {

            (oldItem as ContactUI).id == (newItem as ContactUI).id
        }

        else -> {
            (oldItem as NewsUI).id == (newItem as NewsUI).id
        }
    }


    /**
     * This does not use type or any ClassMenuDiffCallback instance: the returned object knows only
     * the two lambdas.
     */
    companion object {
        /** A callback over rows of one type, matched and compared by the two given functions. */
        operator fun <T : Any> invoke(
            areItemsTheSame: (T, T) -> Boolean,
            areContentsTheSame: (T, T) -> Boolean
        ): DiffUtil.ItemCallback<T> {
            // Storing the lambdas under these local names keeps them apart from the same-named
            // methods of the object below.
            val sameItem = areItemsTheSame
            val sameContents = areContentsTheSame
            return object : DiffUtil.ItemCallback<T>() {
                /**
                 * Both overrides pass their arguments straight to the stored lambdas. The object
                 * keeps no other state, so its results are exactly what the lambdas return.
                 */
                override fun areItemsTheSame(oldItem: T, newItem: T) = sameItem(oldItem, newItem)
                override fun areContentsTheSame(oldItem: T, newItem: T) = sameContents(oldItem, newItem)
            }
        }
    }
}
