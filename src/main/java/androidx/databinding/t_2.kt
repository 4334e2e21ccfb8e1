/*
 * Routes each value collected from a flow to one of many screen or view-model handlers, chosen by
 * the integer kind fixed at construction, and casts the untyped target to the class that handler
 * expects. emit handles layout state, chat actions and document folders itself. It passes
 * Resource2 results for kinds 5, 6, 7, 9 and 10 to handleState, and values for any other kind to
 * renderState, which draws ViewState2 into the behavior screens. Both helpers switch on kind
 * again, so one instance's kind must agree with the emitted value type and with the target class,
 * or a cast throws ClassCastException into the collecting coroutine. The instance keeps no state
 * beyond kind and target.
 */
package androidx.databinding

import android.view.View
import app.submitassignment.AttachmentListMapper
import app.ui.AppUtils
import app.behavior.notes.DataViewStatus
import app.behavior.notes.TabsPagerAdapter
import app.behavior.notes.ViewState2
import adapters.BindingAdapters
import app.breadcrumb.BreadCrumb
import app.chat.model.Participant
import app.chat.thread.ActionMessageThreadToMessageDetails
import app.chat.thread.ActionThreadToReportMessage
import app.chat.thread.ChatAction
import app.chat.thread.MessageAction
import app.chat.thread.MessageClicked
import app.chat.thread.MessageContentAction
import app.chat.thread.MessageDetailsRequest
import app.chat.thread.MessageIdAction
import app.chat.thread.MessageOpened
import app.chat.thread.ScrollToBottomEvent
import app.chat.thread.ScrollToTopEvent
import chatthread.toRecipientUI
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmissionHistoryViewModel
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.participants
import com.branelor.chat.ui.chatSessionViewModel
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import activity.flows.ClassesLayoutKeys
import mainlayout.LayoutState
import app.behavior.notes.StudentLoadedViewStatus
import app.translation.ParticipantList
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import app.behavior.notes.WaitingViewStatus
import settings.LoginButtonState
import app.models.MobileSettingsDomainModel
import app.behavior.notes.NotesLoadedViewStatus
import app.assignment.submissions.SubmissionHistories
import app.submissions.ui.MessageSubmissionHistoryUI
import app.submissions.ui.StudentHubSubmissionAttachmentUI
import app.ui.formatLongDateAtTime
import app.submissions.ui.SubmissionHistoryUI
import timber.log.Timber

/**
 * Flow collector shared by several screens; [kind] selects the handler and [target] is the object it works on.
 */
class t_2(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : FlowCollector<Any?> {

    /**
     * Each branch casts both value and target before use, so a value of the wrong type fails at
     * the first cast before any view changes. Kinds 5, 6, 7, 9 and 10 suspend inside handleState.
     * Every other kind outside 4, 8 and 11 is handled synchronously by renderState.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
/* Left out (first commit, not compiled; see README)
            0 -> {
                val listener = (target as w_2).c
                val binding = listener.get()
                // A missing binding only triggers listener.a(). The bind call below runs only when
                // get() returned a value.
                if (binding == null) {
                    listener.a()
                }
                if (binding != null) {
                    // Reads the listener from [target] again and passes its b and c fields with 0
                    // between them.
                    val current = (target as w_2).c
                    binding.n(current.b, 0, current.c)
                }
            }
            1 -> (target as pr.b0_2).m(value)
            2 -> (target as pr.n_2).k(value as Unit)
            3 -> {
                val item = value as p2_2
                val owner = target as m1.n_2
                // Suspends until d5_2 finishes on the owner's context, so the next value is not
                // collected before then.
                withContext(owner.b, d5_2(item, owner, null))
            }
*/
            // Kinds 0-3 were data binding's flow listener and coroutines' channel and flow collectors, merged in by R8; those libraries keep their own.
            4 -> {
                // LayoutState is compared by equality against four ClassesLayoutKeys values. Any
                // other layout is logged but changes no view.
                val layout = value as LayoutState
                val activity = target as MainActivity
                // The layout's string form is logged as the message with an empty argument array,
                // so no format arguments are filled in.
                val message = layout.toString()
                val args = arrayOf<Any?>()
                Timber.d(message, *args)
                // Each branch changes only the views it names, and the others keep their earlier
                // visibility. For example, going from FIRST_LAYOUT to FOURTH_LAYOUT shows the
                // subtitle while the title stays GONE.
                if (layout == ClassesLayoutKeys.THIRD_LAYOUT) {
                    activity.binding.titleText.visibility = View.VISIBLE
                } else if (layout == ClassesLayoutKeys.FOURTH_LAYOUT) {
                    activity.binding.subtitleText.visibility = View.VISIBLE
                } else if (layout == ClassesLayoutKeys.SECOND_LAYOUT) {
                    activity.binding.subtitleText.visibility = View.GONE
                } else if (layout == ClassesLayoutKeys.FIRST_LAYOUT) {
                    activity.binding.titleText.visibility = View.GONE
                    activity.binding.subtitleText.visibility = View.GONE
                }
            }
            // Kind 10 has no case of its own in handleState and reaches that method's else branch,
            // which expects a MessagesThreadViewModel target.
            5, 6, 7, 9, 10 -> handleState(value as Resource2<*>)
            8 -> {
                // The when below is a statement, so a ChatAction that matches none of its branches
                // is ignored.
                val fragment = target as MessagesThreadFragment
                when (val action = value as ChatAction) {
                    is MessageAction  -> {
                        // The message and view model are set on the dialog before show, so they
                        // are in place when the dialog attaches. The dialog's simple class name is
                        // its fragment tag.
                        val manager = fragment.childFragmentManager
                        val message = action.message
                        val viewModel = fragment.viewModel
                        val dialog = RemoveMessageFlagBottomSheetDialog()
                        dialog.message = message
                        dialog.viewModel = viewModel
                        dialog.show(manager, RemoveMessageFlagBottomSheetDialog::class.simpleName)
                    }

                    is MessageDetailsRequest          -> fragment.viewModel.navigate(
                        ActionThreadToReportMessage(
                            action.message, fragment.navArgs.thread
                        )
                    )

                    is MessageIdAction          -> {
                        // The position is looked up in the adapter's current snapshot by id.
                        // takeIf turns the -1 from indexOfFirst into null, so an id that is not
                        // loaded changes nothing.
                        val adapter = fragment.messagesThreadAdapter
                        val messageId = action.messageId
                        val index = adapter.snapshot().indexOfFirst { it?.id == messageId }.takeIf { it >= 0 }
                        if (index != null) {
                            // The item at that position is checked again for the same id before it
                            // is changed, so a row that moved away from the index is not edited.
                            val ui = adapter.peek(index)
                            if (ui != null && ui.id == messageId) {
                                // Show the original text again
                                ui.isTranslated = false
                                // The item object is changed in place rather than replaced, so
                                // this one-row change notice is what makes the list redraw it.
                                adapter.notifyItemRangeChanged(index, 1, null)
                            }
                        }
                    }

                    is MessageContentAction          -> {
                        // The success snackbar is shown before the lookup, so it appears even when
                        // the message is no longer in the list.
                        AppUtils.showDefaultSnackbarRes(
                            fragment.binding.root, R.string.success_translating_message, false
                        )
                        val adapter = fragment.messagesThreadAdapter
                        val messageId = action.messageId
                        val context = fragment.requireContext()
                        val content = action.content
                        val index = adapter.snapshot().indexOfFirst { it?.id == messageId }.takeIf { it >= 0 }
                        if (index != null) {
                            val ui = adapter.peek(index)
                            if (ui != null && ui.id == messageId) {
                                // The content is used only when d_2.F accepts it. Otherwise the
                                // row shows the translating placeholder string, and isTranslated
                                // is still set to true.
                                val translation = content.takeIf { com.bumptech.glide.d_2.F(it) }
                                val placeholder = context.getString(R.string.translating_message)
                                ui.contentTranslation = translation ?: placeholder
                                ui.isTranslated = true
                                adapter.notifyItemRangeChanged(index, 1, null)
                            }
                        }
                    }

                    is MessageOpened -> {
                        val manager = fragment.childFragmentManager
                        // Both callbacks receive the same fragment and action and differ only in
                        // the last argument, 0 for delete and 1 for resend. They are set on the
                        // dialog before it is shown.
                        val onDelete = chatthread.b0_2(fragment, action, 0)
                        val onResend = chatthread.b0_2(fragment, action, 1)
                        val dialog = MessageFailedBottomSheetDialog()
                        dialog.onDeleteMessageSelected = onDelete
                        dialog.onResendMessageSelected = onResend
                        dialog.show(manager, MessageFailedBottomSheetDialog::class.simpleName)
                    }

                    // ScrollToTopEvent.INSTANCE is matched by equality, while ScrollToBottomEvent
                    // is matched by type. Each branch shows a snackbar built from a string
                    // resource and passes true as the last argument.
                    ScrollToTopEvent.INSTANCE -> {
                        AppUtils.showDefaultSnackbar(
                            fragment.binding.root,
                            fragment.getString(R.string.error_banner_content),
                            true
                        )
                    }

                    is ScrollToBottomEvent -> {
                        AppUtils.showDefaultSnackbar(
                            fragment.binding.root,
                            fragment.getString(R.string.max_chat_participants_reached),
                            true
                        )
                    }

                    is MessageClicked  -> {
                        // The clicked message and the thread from the fragment's navigation
                        // arguments become the details navigation action, which the view model
                        // carries out.
                        fragment.viewModel.navigate(
                            ActionMessageThreadToMessageDetails(
                                action.message, fragment.navArgs.thread
                            )
                        )
                    }
                }
            }
            11 -> {
                // Each folder becomes one crumb in list order, and a null folder name becomes an
                // empty string. Kotlin's map returns an ArrayList, so the cast to MutableList
                // succeeds.
                val breadCrumbView = (target as DocumentsFragment).binding.breadCrumb
                val crumbs = (value as List<DocumentFolder>).map { folder ->
                    BreadCrumb(folder.folderName ?: "", folder.id)
                }
                breadCrumbView.setBreadCrumbList(crumbs as MutableList<BreadCrumb>)
            }
            else -> renderState(value as ViewState2)
        }
    }

    /**
     * Called from emit for kinds 5, 6, 7, 9 and 10. Any kind not listed here is treated as 10, and
     * the handlers that react act only on SuccessResource or ErrorResource.
     */
    suspend fun handleState(state: Resource2<*>) {
        when (kind) {
            5 -> {
                val isError = state is ErrorResource<*>
                if (!isError && state !is SuccessResource<*>) {
                    state.data as SubmissionHistories?
                }
                val model = target as SubmissionHistoryViewModel
                if (state is SuccessResource<*>) {
                    // On success the data must be non-null, because casting null to the non-null
                    // SubmissionHistories type throws.
                    val submissionHistories = state.data as SubmissionHistories
                    val liveData = model.submissions
                    val items = ArrayList<SubmissionHistoryUI>()
                    // Each history becomes one SubmissionHistoryUI in source order. Its
                    // attachments are wrapped one-to-one, and its creation date is turned into a
                    // long date-and-time string.
                    submissionHistories.submissionHistories.map { history ->
                        val details = history.message
                        val content = MessageSubmissionHistoryUI(
                            details.action,
                            details.attachments.map { StudentHubSubmissionAttachmentUI(it) },
                            details.author,
                            details.content,
                            details.feedback,
                            details.status
                        )
                        val date = history.createdAt
                        val formattedDate = date.formatLongDateAtTime()
                        items.add(SubmissionHistoryUI(history.id, history.historyType, content, formattedDate))
                    }
                    // postValue may be called off the main thread. LiveData delivers the value
                    // later on the main thread, and if several values are posted before delivery,
                    // only the last one arrives.
                    liveData.postValue(items)
                }
                if (isError) {
                    state.data as SubmissionHistories?
                }
            }
            6 -> {
                // Success calls showSuccess and error calls showError. Any other resource state
                // leaves the dialog model untouched.
                val model = target as AttachmentsDialogViewModel
                when {
                    state is SuccessResource<*> -> {
                        state.data as CreateAttachmentResponse?
                        model.showSuccess()
                    }
                    state is ErrorResource<*>   -> {
                        state.data as CreateAttachmentResponse?
                        model.showError()
                    }
                }
            }
            7 -> {
                val model = target as LoginViewModel
                when {
                    state is SuccessResource<*> -> {
                        // On success the data must be a non-null MobileSettingsDomainModel, or the
                        // cast throws.
                        val data = state.data as MobileSettingsDomainModel
                        // The guardian setting is read first and may be null, either because the
                        // role object is null or because its guardian value is.
                        var flagValue: Boolean? = data.flaggedMessagesRole?.guardian
                        // The guardian role only counts for parent logins
                        if (!(model.sessionViewModel.loginButtonState.value as LoginButtonState).isLoggedAsParent()) {
                            // A null flagValue means the student value decides the result below.
                            flagValue = null
                        }
                        val studentValue = com.bumptech.glide.d_2.R(data.flaggedMessagesRole?.student)
                        // A non-null guardian value wins over the student value. For example, a
                        // parent login with guardian false stores false whatever d_2.R returns,
                        // while a non-parent login always uses d_2.R's result.
                        val enabled: Boolean = flagValue ?: studentValue
                        val flags = model.systemFlags
                        // apply() writes the preference asynchronously. The maximum participant
                        // count and the behavior flag are then stored through putFlagValue under
                        // their own keys.
                        flags.preferences.edit().putBoolean("flagged_messages", enabled).apply()
                        flags.putFlagValue(data.chatMaxParticipants, "chat_max_participants")
                        flags.putFlagValue(data.enabledBehavior, "enabled_behavior")
                    }

                    state is ErrorResource<*>   -> {
                        state.data as MobileSettingsDomainModel?
                        // Turn the flagged messages flag off
                        val flags = model.systemFlags
                        // An error turns the flag off. Resource states other than success and
                        // error leave all stored flags as they were.
                        flags.preferences.edit().putBoolean("flagged_messages", false).apply()
                    }
                }
            }
            9 -> {
                // Only a SuccessResource updates the pending list, and its data must be iterable
                // Participant values.
                val model = target as MessagesThreadMembersViewModel
                if (state is SuccessResource<*>) {
                    state.data as List<*>?
                    val liveData = model.pendingParticipants
                    // Participants are converted to recipient UI models and sorted by the two
                    // selectors in order. The current thread user, matched by userId, is then
                    // removed while the sorted order is kept.
                    val recipients = (state.data as Iterable<Participant>).map {
                        toRecipientUI(it)
                    }
                    // setValue must run on the main thread, unlike the postValue used for kind 5.
                    liveData.setValue(
                        recipients.sortedWith(compareBy(states.b0_2.X, states.b0_2.Y))
                            .filter { it.userId != model.messagesThreadArgs.userId }
                    )
                }
            }
            else -> {
                // Kind 10 and any other unlisted kind land here. Only success updates
                // participants, and every other state is ignored.
                val model = target as MessagesThreadViewModel
                when (state) {
                    is SuccessResource<*> -> {
                        val data = state.data as ParticipantList
                        val liveData = model.participants
                        // The current session user is filtered out by id before mapping, so only
                        // the other participants become recipient UI models.
                        liveData.setValue(
                            data.participants.filter { it.id != model.chatSessionViewModel.userId }
                                .map { toRecipientUI(it) }
                        )
                    }
                    else                  -> {}
                }
            }
        }
    }

    /**
     * Called from emit for every kind it does not handle itself. Kinds 12, 13 and 14 have their
     * own cases, and any other kind draws into a StudentOverviewFragment.
     */
    fun renderState(state: ViewState2) {
        when (kind) {
            12 -> {
                val fragment = target as BehaviorActivityLogFragment
                when (state.viewStatus) {
                    // While waiting, activityList is shown and contentLayout hidden. Every other
                    // view status swaps the two.
                    WaitingViewStatus -> {
                        fragment.binding.activityList.visibility = View.VISIBLE
                        fragment.binding.contentLayout.visibility = View.GONE
                    }
                    else                   -> {
                        fragment.binding.activityList.visibility = View.GONE
                        fragment.binding.contentLayout.visibility = View.VISIBLE
                        val behaviorActivityItems = state.incentiveList
                        // An empty list shows the empty text and hides the progress and no-more
                        // views, and it is not submitted, so the adapter keeps its earlier items.
                        if (behaviorActivityItems.isEmpty()) {
                            fragment.binding.emptyText.visibility = View.VISIBLE
                            fragment.binding.progressList.visibility = View.GONE
                            fragment.binding.noMoreText.visibility = View.GONE
                        } else {
                            fragment.binding.emptyText.visibility = View.GONE
                            fragment.binding.progressList.visibility = View.VISIBLE
                            fragment.binding.noMoreText.visibility = View.VISIBLE
                            fragment.adapter.submitList(behaviorActivityItems)
                        }
                    }
                }
            }
            13 -> {
                val fragment = target as BehaviorFragment
                // Only DataViewStatus changes the screen here, and every other status is ignored.
                when (val viewStatus = state.viewStatus) {
                    is DataViewStatus -> {
                        // A new pager adapter is built from the loaded data on each
                        // DataViewStatus.
                        fragment.binding.pager.adapter = TabsPagerAdapter(fragment, viewStatus.data)
                        // One tab is added per fragment entry in data order, and tabs already in
                        // the layout are not removed here.
                        viewStatus.data.fragments.forEach {
                            val tab = fragment.binding.tabLayout.newTab().setText(it.titleResId)
                            val layout = fragment.binding.tabLayout
                            // A tab is selected only when the layout has no tabs yet, so the first
                            // tab added to an empty layout becomes the selected one.
                            layout.addTab(tab, layout.tabCount == 0)
                        }
                    }
                }
            }
            14 -> {
                val fragment = target as StudentNotesFragment
                when (state.viewStatus) {
                    NotesLoadedViewStatus -> {
                        // The list is made visible first and then hidden again below when there
                        // are no notes. The final state is empty text with the list gone.
                        fragment.binding.notesList.visibility = View.VISIBLE
                        fragment.binding.loadingProgress.visibility = View.GONE
                        val behaviorNoteItems = state.notes
                        if (behaviorNoteItems.isEmpty()) {
                            fragment.binding.notesList.visibility = View.GONE
                            fragment.binding.emptyText.visibility = View.VISIBLE
                        } else {
                            fragment.binding.notesList.visibility = View.VISIBLE
                            fragment.binding.emptyText.visibility = View.GONE
                            fragment.notesAdapter
                                .submitList(behaviorNoteItems)
                        }
                        // The translated icon follows state.translated only when notes are loaded,
                        // and it keeps its last visibility under the other statuses.
                        fragment.binding.translatedIcon.visibility =
                            if (state.translated) View.VISIBLE else View.GONE
                    }

                    // While waiting, the notes list is hidden and the loading progress shown. Any
                    // status other than waiting or loaded shows the list again without submitting
                    // new notes.
                    WaitingViewStatus   -> {
                        fragment.binding.notesList.visibility = View.GONE
                        fragment.binding.loadingProgress.visibility = View.VISIBLE
                    }

                    else                   -> {
                        fragment.binding.notesList.visibility = View.VISIBLE
                        fragment.binding.loadingProgress.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Handles every kind not matched above, drawing the ViewState2 into the student
                // overview screen.
                val fragment = target as StudentOverviewFragment
                when (state.viewStatus) {
                    WaitingViewStatus -> {
                        with(fragment.binding) {
                            overviewLayout.visibility = View.GONE
                            loadingProgress.visibility = View.VISIBLE
                        }
                    }

                    // Once loaded, the overview is shown and the progress hidden. The student's
                    // details are then filled in.
                    StudentLoadedViewStatus  -> with(fragment.binding) {
                        overviewLayout.visibility = View.VISIBLE

                        loadingProgress.visibility = View.GONE

                        // A null student passes null for both the avatar and the name, along with
                        // two fixed color resources.
                        BindingAdapters.loadAvatar(
                            avatarImage,
                            state.student?.avatar,
                            state.student?.name,
                            null, R.color.tan10, R.color.purpleEggplant
                        )

                        studentNameText.text = state.student?.name
                        // With a null student, the safe call makes the rank null, and toString()
                        // on null gives the text "null".
                        totalPointsText.text = state.student?.academicRank.toString()
                        // The local rewardsList shadows the binding view of the same name, so the
                        // view is reached through this.rewardsList.
                        val rewardsList = state.rewardsList
                        // A non-empty list is submitted and shown while rewardsCard is hidden. An
                        // empty list shows rewardsCard instead and is not submitted, so the
                        // adapter keeps its earlier rewards.
                        if (rewardsList.isNotEmpty()) {
                            fragment.adapter.submitList(rewardsList)
                            rewardsCard.visibility = View.GONE
                            this.rewardsList.visibility = View.VISIBLE
                        } else {
                            rewardsCard.visibility = View.VISIBLE
                            this.rewardsList.visibility = View.GONE
                        }
                    }

                    else                                  -> {
                        // Any other status shows the overview and hides the progress without
                        // changing the student details drawn earlier.
                        with(fragment.binding) {
                            overviewLayout.visibility = View.VISIBLE
                            loadingProgress.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
