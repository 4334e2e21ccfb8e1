package androidx.lifecycle

import android.net.Uri
import android.view.View
import app.chat.attachments.ImageAttachmentViewHolder
import app.auth.repository.AuthRepository
import app.badges2.Badge
import app.badges2.BadgeType
import app.calendar.CalendarViewModel
import chatdata.ChatMessageData
import app.chat.model.Participant
import chatmapper.ChatThreadMapper
import app.forms.model.MessageItemModel
import app.forms.model.ParticipantUI
import app.chat.data.ParticipantByChatThread
import app.chat.sync.ChatRepository
import app.chat.thread.RemoveFlagState.Success as MessageFlagRemoved
import app.chat.thread.RemoveFlagState as MessageFlagState
import app.chat.thread.SendMessageAction
import com.branelor.app.tallera.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.ui.HomeViewModel
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.submit_assignment.SubmissionHistoryFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.sender_box.SenderCenterBox
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import app.core.Resource
import app.forms2.DateQuestionViewHolder
import app.forms2.DateQuestionViewHolder2
import app.questionnaire.DateTimeQuestion
import app.chat.adapters.MembersListAdapter
import app.ui.BaseUiState
import app.ui.EmptyResult
import navigation.NavigationEvent
import app.news.NewsAdapter as ArticleHolder
import app.news.NewsArticleNavAction as OpenArticleDirections
import dining.DiningSubtitle as SchoolUi
import app.data.repository.ResponseMapper as TodaysFeedFlow
import app.ui.model.WardUI as WardUi
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import timber.log.Timber
import androidx.constraintlayout.widget.ConstraintSet
import androidx.paging.PagedList
import app.chat.models.AttachmentUI
import com.branelor.chat.ui.models.RecipientUI

/**
 * One shared function object whose behaviour is picked by kind. The captured value must be the
 * type that kind casts it to; a mismatched pairing fails with ClassCastException at invoke time,
 * not at construction. Kinds not listed below fall through to the date handler in the else branch.
 * Kinds 1 to 9 were libraries' lambdas merged in by R8 (paging, futures); those libraries keep
 * their own.
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
/* Left out (first commit, not compiled; see README)
        0 -> { val cp = captured as a1_2
            cp.k(p); kotlin.Unit
        }
        1 -> { val dp = p as m1.b_2
            dp.a === (captured as m1.d2)
        }
        2 -> { val vh = captured as androidx.fragment.app.g_2
            val sf = vh.F as kotlinx.coroutines.flow.u0_2
            sf.d(null)
            kotlin.Unit
        }
        3 -> { val vh = captured as m1.x6_2
            vh.c(null)
            kotlin.Unit
        }
        // A cleared reference also matches, so dead entries are removed along with the one for
        // this target.
        4 -> { val wr = p as WeakReference<*>
            wr.get() == null || wr.get() === (captured as m1.n4_2)
        }
        // Same match as kind 4, keyed on a function instead; cleared references match too.
        5 -> { val wr = p as WeakReference<*>
            wr.get() == null || wr.get() === (captured as Function2<*, *, *>)
        }
        6 -> { val accessorState = p as m1.d_2
            val refresh = m1.d2.REFRESH
            val refreshState = accessorState.b(refresh)
            val append = m1.d2.APPEND
            val appendState = accessorState.b(append)
            val prepend = m1.d2.PREPEND
            val prependState = accessorState.b(prepend)
            val loadStates = m1.c2_2(refreshState, prependState, appendState)
            // A pending refresh takes priority: if refresh will start, append and prepend are not
            // queued on their own, though their states are still updated below.
            val willTriggerRefresh = loadStates.a is m1.y1_2
            // forget all stored errors before retrying
            val errors = accessorState.b
            for (i in 0..errors.lastIndex) {
                errors[i] = null
            }
            @Suppress("UNCHECKED_CAST")
            val toBeStarted = captured as MutableList<Any?>
            // Refresh is queued and unblocked only when its state is the retryable y1_2 type; any
            // other refresh state leaves it alone.
            if (willTriggerRefresh) {
                toBeStarted.add(refresh)
                accessorState.d(refresh, m1.a_2.UNBLOCKED)
            }
            if (loadStates.c is m1.y1_2) {
                if (!willTriggerRefresh) {
                    toBeStarted.add(append)
                }
                accessorState.a(append)
            }
            if (loadStates.b is m1.y1_2) {
                if (!willTriggerRefresh) {
                    toBeStarted.add(prepend)
                }
                accessorState.a(prepend)
            }
            kotlin.Unit
        }
        7 -> { val stash = p as m1.j7_2
            val sl = captured as IntRange
            // True when any stored value falls inside the captured range, for example 3 in 1..5.
            stash.a.any { sl.contains(it) }
        }
        9 -> { val vh = captured as z2.b_2
            (vh as l3.g_2).b()
            kotlin.Unit
        }
        8 -> { val cp = p as Throwable?
            val vh = captured as l2.n_2
            val df = vh.D
            // A null cause means normal completion, so the result must already be set; otherwise
            // require throws IllegalArgumentException.
            if (cp == null) {
                require(df.isDone)
            } else if (cp is CancellationException) {
                df.cancel(true)
            } else {
                // The wrapping exception is removed when it has a cause, so the root failure is
                // what gets stored.
                df.j(cp.cause ?: cp)
            }
            kotlin.Unit
*/
        0 -> { @Suppress("UNCHECKED_CAST") val cp = captured as MutableLiveData<Any?>
            cp.setValue(p); kotlin.Unit
        }
        10 -> { val wp = p as WardUi
            val dr = captured as WardSelectorBottomSheetDialog
            val cb = dr.wardCallback
            // The selection callback runs before l0 is called on the dialog.
            cb?.invoke(wp)
            dr.dismiss()
            kotlin.Unit
        }
        // A null id means no filter was picked. Either way, l0 is called on the dialog afterwards.
        11 -> { val dp = p as Long?
            if (dp != null) {
                val fr = captured as FiltersBottomSheetDialog
                val cb = fr.onFilterSelected
                cb.invoke(dp)
            } else {
                val fr = captured as FiltersBottomSheetDialog
                val cb = fr.onNoFilterSelected
                cb.invoke()
            }
            val fr = captured as FiltersBottomSheetDialog
            fr.dismiss()
            kotlin.Unit
        }
        12 -> { val ap = p as NewsUI
            val vh = captured as ArticleHolder
            val navigator = vh.newsViewModel
            navigator.navigate(OpenArticleDirections(ap))
            kotlin.Unit
        }
        13 -> { p as kotlin.Unit
            val repository = (captured as HomeViewModel).homeFeedRepository
            TodaysFeedFlow(0, repository).flow.asLiveData()
        }
        14 -> { @Suppress("UNCHECKED_CAST") val lp = p as List<SchoolUi>
            val fr = captured as SelectSchoolsDialogFragment
            val ad = fr.adapter
            // Schools are sorted by name before they reach the adapter, so the list order does not
            // depend on the input order.
            ad.submitList(lp.sortedWith(compareBy { it.name }))
            kotlin.Unit
        }
        15 -> { val lp = p as List<*>?
            val fr = captured as SubmissionHistoryFragment
            val ad = fr.adapter
            ad.submitList(lp)
            kotlin.Unit
        }
        16 -> { val tk = p as String
            val eds = captured as ChatRepository
            // The current token is cast to a non-null String, so a null token throws here.
            val cur = eds.tokenState.value as String
            eds.updateToken(tk); kotlin.Unit
        }
        17 -> { val lp = p as List<*>
            val vm = captured as CalendarViewModel
            val lowestYear = vm.lowestYear.value as Int?
            if (lowestYear != null) {
                val highestYear = vm.highestYear.value as Int?
                if (highestYear != null) {
                    (lowestYear..highestYear).forEach { yr ->
                        vm.applyFilters(yr, lp as List<Int>)
                    }
                }
            }
            kotlin.Unit
        }
        18 -> { @Suppress("UNCHECKED_CAST") val lp = p as List<ParticipantByChatThread>
            val repo = captured as ChatRepository
            lp.map { item ->
                val th = item.chatThread
                val pp = item.participants
                val currentUserId = repo.userId
                // Missing thread fields become empty strings, so a null thread still maps to a row
                // with empty values.
                val id = th?.id ?: ""
                val createdAt = th?.createdAt ?: ""
                val updatedAt = th?.updatedAt ?: ""
                val lastMessageId = th?.lastMessageId ?: ""
                val name = th?.name ?: ""
                // The title gets the other members' full names joined by commas without spaces,
                // for example "Ann Lee,Bo Kim"; the current user is left out.
                val title = ChatThreadMapper.buildTitle(
                    name,
                    pp.filter { it.userId != currentUserId }
                        .joinToString(",") { "${it.firstName} ${it.lastName}" }
                )
                val unreadCount = com.bumptech.glide.d_2.O(th?.unreadCount).toString()
                val lastMessageBody = th?.lastMessageBody ?: ""
                val lastMessageSenderName = th?.lastMessageSenderName ?: ""
                // everyone in the thread except the current user
                val others = ArrayList<Participant>()
                // map is used only for its side effect here; its result is discarded and the list
                // that is kept is others.
                pp.map { entity ->
                    if (entity.userId != currentUserId) {
                        others.add(
                            Participant(
                                entity.id, entity.userId, entity.firstName, entity.lastName,
                                entity.avatarUrl, entity.email, entity.type
                            )
                        )
                    }
                }
                val messagesCount = com.bumptech.glide.d_2.O(th?.messagesCount)
                val isFlagged = com.bumptech.glide.d_2.R(th?.isFlagged)
                val flaggedCount = com.bumptech.glide.d_2.O(th?.flaggedCount)
                val attachmentsCount = com.bumptech.glide.d_2.O(th?.attachmentsCount)
                val isArchived = com.bumptech.glide.d_2.R(th?.isArchived)
                val tags = th?.tags ?: emptyList()
                val lastMessageCreatedAt = th?.lastMessageCreatedAt ?: ""
                val lastMessageSenderId = th?.lastMessageSenderId ?: ""
                val lastReadTimestamp = com.bumptech.glide.d_2.P(th?.lastReadTimestamp)
                ChatMessageData(
                    id, createdAt, updatedAt, lastMessageId, title, unreadCount, lastMessageBody, others,
                    lastMessageSenderName, isFlagged, flaggedCount, messagesCount, attachmentsCount, isArchived,
                    tags = tags,
                    lastMessageCreatedAt = lastMessageCreatedAt,
                    lastMessageSenderId = lastMessageSenderId,
                    lastReadTimestamp = lastReadTimestamp
                )
            }
        }
        19 -> { @Suppress("UNCHECKED_CAST") val lp = p as List<ChatMessageData>
            lp.map { mp ->
                val parts = ArrayList<ParticipantUI>()
                mp.participants.map { item ->
                    val rid = when (item.participantType) {
                        "PARTICIPANT_TYPE_STAFF" -> R.string.staff_participant
                        "PARTICIPANT_TYPE_STUDENT" -> R.string.student_participant
                        else -> R.string.guardian_participant
                    }
                    parts.add(ParticipantUI(item.id, item.firstName, item.lastName, item.avatarUrl, rid, item.lastMessageReadAt))
                }
                MessageItemModel(
                    mp.id, mp.id, parts.size, parts.singleOrNull()?.role, mp.participants.singleOrNull()?.wards?.split(",") ?: emptyList(), parts, false,
                    mp.title, mp.title, parts.firstOrNull()?.avatar, parts.getOrNull(0)?.avatar, parts.size, parts.getOrNull(1)?.fullName(), parts.getOrNull(1)?.avatar,
                    mp.lastMessageSenderName, mp.lastMessageBody.takeUnless { mp.lastMessageCreatedAt.isEmpty() }, mp.flaggedCount, mp.lastMessageCreatedAt, mp.unreadCount.toInt() > 0, mp.unreadCount.toInt()
                )
            }
        }
        20 -> { @Suppress("UNCHECKED_CAST") val lp = p as List<RecipientUI>?
            val adapter = captured as MembersListAdapter
            adapter.submitList(lp)
            kotlin.Unit
        }
        21 -> { val rf = p as File?
            val vr = captured as RecordAudioMessageFragment
            // The title takes the timer text even when no file was recorded; only the player load
            // depends on the file.
            vr.binding.title.text = vr.binding.timer.text
            if (rf != null) {
                val ap = vr.playerAdapter
                ap.load(Uri.fromFile(rf))
            }
            kotlin.Unit
        }
        22 -> { val mp = p as MessageFlagState
            // l0 is called on the dialog only when the flag removal has finished; other states
            // leave it open.
            if (mp is MessageFlagRemoved) {
                val dr = captured as RemoveMessageFlagBottomSheetDialog
                dr.dismiss()
            }
            kotlin.Unit
        }
        23 -> { val bd = p as ConstraintSet
            val vh = captured as ImageAttachmentViewHolder
            bd.clone(vh.binding.container)
            val ctn = vh.binding
            // pin the end of each view to the end of the parent
            bd.clear(ctn.ivIcon.id)
            bd.connect(ctn.ivIcon.id, 7, 0, 7)
            bd.clear(ctn.ivFlaggedIcon.id)
            bd.connect(ctn.ivFlaggedIcon.id, 7, 0, 7)
            bd.clear(ctn.btnOptions.id)
            bd.connect(ctn.btnOptions.id, 7, 0, 7)
            bd.applyTo(ctn.container)
            kotlin.Unit
        }
        24 -> { @Suppress("UNCHECKED_CAST") val rt = p as PagedList<AttachmentUI>
            val fr = captured as MessagesThreadAttachmentsFragment
            fr.adapter.submitList(rt)
            kotlin.Unit
        }
        25 -> { val qr = p as String
            val box = captured as SenderCenterBox
            val listener = box.listener
            // Without a listener the reply is dropped. A set listener is expected to be
            // MessagesThreadFragment, and the cast fails otherwise.
            if (listener != null) {
                val fragment = listener as MessagesThreadFragment
                fragment.viewModel.onAction(SendMessageAction(qr))
            }
            kotlin.Unit
        }
        26 -> { val bi = p as Badge?
            if (bi != null) {
                val win = captured as ClassworkListViewModel
                val repoRef = win.classesRepository
                val clsId = repoRef.selectedClass.value.data.classId
                // The badge goes into the filter state only when it belongs to the class now
                // selected and is a classwork badge.
                if (bi.classId == clsId) {
                    if (bi.badgeType == BadgeType.CLASSWORK) {
                        val mv = win.filterStateLive
                        mv.postValue(win.filterState)
                    }
                }
            }
            kotlin.Unit
        }
        27 -> { @Suppress("UNCHECKED_CAST") val rh = p as Resource<BaseUiState>?
            if (rh != null) {
                // Null here means there is no content to act on, so nothing is done.
                val bsn = rh.getContentIfNotHandled()
                if (bsn != null) {
                    val vr = captured as BaseFragmentVM<*>
                    if (bsn is NavigationEvent) {
                        val td = vr.findNavController().currentDestination
                        val id = td?.getAction(bsn.directions.actionId)?.destinationId
                        // Navigation happens only when the current destination resolves the action
                        // id. Otherwise, the missing action is logged instead of letting navigate
                        // throw.
                        if (com.bumptech.glide.d_2.C(com.bumptech.glide.d_2.O(id))) {
                            val navController = vr.findNavController()
                            // navigator extras without shared elements
                            val extras = FragmentNavigatorExtras()
                            val directions = bsn.directions
                            navController.navigate(directions.actionId, directions.arguments, null, extras)
                        } else {
                            val action = "Action: " + bsn.directions.actionId + " not found"
                            val args = arrayOf<Any>()
                            Timber.e(action, *args)
                        }
                    } else if (bsn is EmptyResult) {
                        // An EmptyResult calls o on the navigation controller instead of
                        // navigating.
                        vr.findNavController().popBackStack()
                    }
                }
            }
            kotlin.Unit
        }
        else -> { val dp = p as Long?
            if (kind == 28) {
                // Both formats use UTC so that the millisecond value maps to the same calendar day
                // for every device time zone. For example, 0 gives "Jan 1, 1970" for display and
                // "1970-01-01" for the stored answer.
                val sdf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val formattedDate = sdf.format(dp)
                val vh = captured as DateQuestionViewHolder
                val binding = vh.binding
                if (binding.separator.visibility == View.VISIBLE) {
                    binding.separator.visibility = View.GONE
                    binding.root.background = null
                }
                binding.dateInputLayout.error = null
                binding.dateEditText.setText(formattedDate)

                val item = binding.item as DateTimeQuestion
                val isoSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                isoSdf.timeZone = TimeZone.getTimeZone("UTC")
                // The displayed text and the stored date come from the same millisecond value, so
                // they always name the same day.
                item.date = isoSdf.format(dp)
            } else {
                val sdf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val formattedDate = sdf.format(dp)
                val vh = captured as DateQuestionViewHolder2
                val binding = vh.binding
                binding.dateInputLayout.error = null
                binding.dateEditText.setText(formattedDate)

                val item = binding.item as DateTimeQuestion
                val isoSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                isoSdf.timeZone = TimeZone.getTimeZone("UTC")
                item.date = isoSdf.format(dp)
            }
            kotlin.Unit
        }
    }
}
