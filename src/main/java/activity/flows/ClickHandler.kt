/*
 * Routes clicks from many screens, dialogs and custom views through one View.OnClickListener: the
 * constructor's kind selects a branch of the when in onClick, and that branch casts target to the
 * one type it expects. Each branch acts only through that target, mostly by navigating with its
 * NavController, dismissing or finishing it, handing work to its view model, validating text typed
 * into it or animating it. The handler keeps no state beyond kind and target, so any guard against
 * repeated clicks lives in the target, such as a view model flag, a disabled button or a stored
 * animator. A kind outside 0 to 28 falls to the else branch, which expects a
 * SelectionBottomSheetDialog.
 */
package activity.flows

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.s_2
import app.download.SwitchAnimatorListener
import app.download.SwitchColorAnimatorListener
import binding.BindingTarget
import app.breadcrumb.BreadCrumbAdapter
import app.breadcrumb.BreadCrumbViewHolder
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import androidx.core.os.bundleOf
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.sender_box.SenderCenterBox
import com.branelor.pririlor.PririLorFragment
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.core_ui.customviews.DownloadButtonProgress
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.gallery.GalleryActivity
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.sanardo.R
import com.branelor.sanardo.R.id as ResourceIds
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.bumptech.glide.d_2
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import app.documents.DocumentFolderSelector
import app.documents.DocumentsFragmentListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flow
import logging.Logger
import app.media.ui.FragmentActionLambda
import app.chat.models.AttachmentUI
import app.feed.SportItem
import app.support.KotlinTypeSystemContext
import app.chat.sync.ObserveChatFlowSuspend
import app.chat.thread.ActionThreadToMembers
import app.chat.thread.DeleteMessageCoroutine
import app.chat.thread.ThreadActionLambda
import app.ui.AppUtils
import java.util.ArrayList
import app.core.Resource

/**
 * kind and target must be paired: every branch uses an unchecked as cast, so a target of the wrong
 * type for its kind throws ClassCastException on the click, not when the handler is built.
 */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is passed on only by kind 17; every other branch ignores it and works from
     * target alone.
     */
    override fun onClick(view: View) {
        
        when (kind) {
            0 -> {
                MainActivity.defaultPosition
                // No manager is available here, so the click is only logged
                val manager = (target as MainActivity).sectionTracker
                val localSupportFragmentManager =
                    (target as MainActivity).supportFragmentManager
                Logger.log("Manager it is not available on this")
            }

            1 -> {
                // Dismisses the school selection dialog with no result or other side effect.
                var any = target
                SelectSchoolsDialogFragment.ZERO
                (any as SelectSchoolsDialogFragment).dismiss()
            }

            2 -> {
                val any2 = target
                SectionsMenuFragment.DEFAULT_INDEX
                // Opens the settings graph with no arguments, options or navigator extras.
                NavHostFragment.findNavController((any2 as SectionsMenuFragment))
                    .navigate(ResourceIds.settings_nav_graph, null, null, null)
            }

            3 -> {
                val fragment = target as AttachmentViewerFragment
                AttachmentViewerFragment.INITIAL_POSITION
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached; when it is attached, back handling goes to the activity, not to a
                // NavController.
                fragment.requireActivity().onBackPressed()
            }

            4 -> {
                var bottomSheetDialog =
                  target  as GoogleDriveLinkBottomSheetDialog
                var style =
                    GoogleDriveLinkBottomSheetDialog.DEFAULT_STYLE
                // The field text is checked by AppUtils.isGoogleDriveUrl and, on success, the same
                // raw text is handed to onLinkInserted before the dialog is dismissed, so the
                // callback runs while the dialog still exists.
                if (AppUtils.isGoogleDriveUrl(bottomSheetDialog.binding.textField.text.toString())) {
                    bottomSheetDialog.onLinkInserted
                        .invoke(bottomSheetDialog.binding.textField.text.toString())
                    bottomSheetDialog.dismiss()
                } else {
                    // On a rejected link the dialog stays open with the field in error and a
                    // snackbar shown, so the user can correct the text and click again.
                    bottomSheetDialog.binding.textField.setError(true)
                    AppUtils.showDefaultSnackbarRes(
                        bottomSheetDialog.binding.root, R.string.google_drive_link_error, true,
                        12
                    )
                }
            }

            5 -> {
                val bottomSheetDialog = target as InsertLinkBottomSheetDialog
                InsertLinkBottomSheetDialog.DEFAULT_STYLE
                // URLUtil.isNetworkUrl accepts only text that starts with an http or https scheme,
                // so a bare host name without a scheme is rejected and takes the error path below.
                if (URLUtil.isNetworkUrl(bottomSheetDialog.binding.textField.text.toString())) {
                    bottomSheetDialog.onLinkInserted
                        .invoke(bottomSheetDialog.binding.textField.text.toString())
                    bottomSheetDialog.dismiss()
                } else {
                    bottomSheetDialog.binding.textField.setError(true)
                    AppUtils.showDefaultSnackbarRes(
                        bottomSheetDialog.binding.root, R.string.link_error, true,
                        12
                    )
                }
            }

            // All logic for this button sits in the terms view model; the fragment adds nothing
            // here.
            6 -> {
                (target as TermsOfUseFragment)
                    .termsViewModel
                    .onButtonClicked()
            }

            7 -> {
                val any7 = target
                MessagesListFragment.NO_VALUE
                // Uses a navigation action rather than a graph id and passes no arguments, so the
                // thread screen gets no thread id from this click.
                NavHostFragment.findNavController(
                    (any7 as MessagesListFragment))
                    .navigate(ResourceIds.action_messagesFragment_to_messagesThreadFragment, null, null, null)
            }

            8 -> {
                val fragment = target as MessagesThreadFragment
                MessagesThreadFragment.DEFAULT_POSITION
                // The members screen opens only when this check on threadDataMapped is false;
                // otherwise the click does nothing.
                if (!d_2.R(fragment.getViewModel().threadDataMapped.value as Boolean?)) {
                    // Navigation goes through the view model with an ActionThreadToMembers built
                    // from threadIdSource; a null thread id is replaced with an empty string
                    // before the action is built.
                    fragment.getViewModel()
                        .navigate(
                            ActionThreadToMembers(
                                fragment.getViewModel().threadIdSource.value as String? ?: ""
                            )
                        )
                }
            }

            9 -> {
                val any3 = target
                MessagesThreadMembersFragment.DEFAULT_POSITION
                // Returns one level up the navigation graph from the members list.
                NavHostFragment.findNavController((any3 as MessagesThreadMembersFragment))
                    .navigateUp()
            }

            10 -> {
                val dialog = target as RemoveMessageFlagBottomSheetDialog
                val model = dialog.viewModel
                val message = dialog.message
                // Starts removing the flag unless a removal is already running
                if (!d_2.R(model.flagRemovalInProgress.value as Boolean?)) {
                    // The flag is set before the flow is launched, so a second click that arrives
                    // while the removal runs fails the check above and starts nothing.
                    model.flagRemovalInProgressSource.value = true
                    val messageFlagId = message.flagDetails.messageFlagId
                    // The flow is built from the chat thread repository and the message's flag id,
                    // so the removal targets that one flag and not the message as a whole.
                    val removeFlagFlow =
                        flow(ObserveChatFlowSuspend(model.chatThreadRepository, messageFlagId, null))
                    // Each Resource the flow emits is handed to DeleteMessageCoroutine with the
                    // view model and message; launchIn ties collection to viewModelScope, so it is
                    // cancelled when the view model is cleared.
                    removeFlagFlow.onEach(DeleteMessageCoroutine(model, message, null) as suspend (Resource<Any>) -> Unit)
                        .launchIn(model.viewModelScope)
                }
            }

            11 -> {
                val any10 = target
                MessagesThreadAttachmentsFragment.DEFAULT_POSITION
                // Returns one level up from the thread attachments list.
                NavHostFragment.findNavController((any10 as MessagesThreadAttachmentsFragment))
                    .navigateUp()
            }

            12 -> {
                val emojiCompatHelper = target as s_2
                val editText = (emojiCompatHelper.b as TextInputLayout).editText
                val text = editText?.text
                // docHandler is nullable, so when it is null and the send branch is chosen the
                // click changes nothing.
                val docHandler = emojiCompatHelper.e as ((String) -> Any?)?
                val v1 = emojiCompatHelper.d as View
                val v2 = emojiCompatHelper.c as View
                // Each value is true when its view is not visible, so a view that is GONE and one
                // that is INVISIBLE both count as hidden; for example both hidden and blank text
                // leads to the voice memo branch.
                val value1 = v1.visibility != View.VISIBLE
                val value2 = v2.visibility != View.VISIBLE
                val value3 = d_2.R(if (text != null) !text.isBlank() else null)
                // Sends only when one of the views is shown or the text is not blank
                if (value1 && value2 && !value3) {
                    // Nothing to send: the icon (not activated) records a voice memo, behind its flag.
                    val fragment = ((emojiCompatHelper.b as TextInputLayout).parent as SenderCenterBox).listener as MessagesThreadFragment?
                    if (fragment != null && fragment.flagManager.isEnabled("rooms-messages-voice-memos")) fragment.openAudioRecorder()
                } else if (docHandler != null) {
                    // After the handler gets the text, the field is cleared and the end icon's
                    // drawable state is refreshed so the icon is redrawn for the now empty field.
                    docHandler.invoke(text.toString())
                    text?.clear()
                    (emojiCompatHelper.b as TextInputLayout).refreshEndIconDrawableState()
                }
            }

            13 -> {
                
                val any = target
                SenderCenterBox.DEFAULT_VISIBILITY
                // With no listener attached the click does nothing; a listener that is not a
                // MessagesThreadFragment makes the cast below throw.
                val listener = (any as SenderCenterBox).listener
                if (listener != null) {
                    val fragment = listener as MessagesThreadFragment
                    AttachmentsBottomSheetDialog.INITIAL_STATE
                    val fm = fragment.parentFragmentManager
                    val viewModel = fragment.getViewModel()
                    val listA = ArrayList<Attachment>()
                    // The message box's picked images come first and its other picked files are
                    // appended after them; a null list on either side adds nothing.
                    val listAttach = viewModel.selectedImages.value
                        .let { it as List<AttachmentUI>? }
                        ?.map {
                            // Each picked item's url goes into both presigned_url and public_url,
                            // so the dialog gets one address for both; for example two images and
                            // one file give a list of three, images first.
                            Attachment(
                                id = it.id,
                                presigned_url = it.url,
                                public_url = it.url,
                                fileName = it.fileName,
                                mime_type = it.mimeType,
                                isFlagged = it.isFlagged
                            )
                        }
                    listA.addAll(listAttach ?: emptyList())
                    val selected = viewModel.selectedAttachmentsSource.value.
                        let { it as List<AttachmentUI>? }
                        ?.map {
                            Attachment(
                                id = it.id,
                                presigned_url = it.url,
                                public_url = it.url,
                                fileName = it.fileName,
                                mime_type = it.mimeType,
                                isFlagged = it.isFlagged
                            )
                        }
                    listA.addAll(selected ?: emptyList())
                    // A fresh ArrayList copy of the merged list and an empty links list are
                    // passed, so the dialog does not share listA; the chat_threads tag, the limits
                    // of ten attachments and ten links, and ThreadActionLambda(fragment, 12) for
                    // the result are fixed here.
                    KotlinTypeSystemContext.showAttachmentsDialog(
                        fm, ArrayList(listA), ArrayList(), "chat_threads",
                        ThreadActionLambda(fragment, 12),
                        maxAttachments = 10, maxLinks = 10
                    )
                }
            }

            14 -> {
                val any = target
                PririLorFragment.DEFAULT_STATE
                // Opens the same settings graph as kind 2, from this fragment's NavController.
                NavHostFragment.findNavController((any  as PririLorFragment))
                    .navigate(ResourceIds.settings_nav_graph, null, null, null)
            }

            15 -> {
                val toggle = target as BranelorSwitch
                BranelorSwitch.DEFAULT_STATE
                val cache = toggle.binding
                // Both label colours start from their current default colour, not a fixed one, so
                // a click during a running animation continues from where the colours stopped.
                val textColor = cache.startLabel.textColors.defaultColor
                // When checked, the start label moves toward primaryColor and the end label toward
                // onPrimaryColor; when unchecked the two targets are swapped.
                val finalInt =
                    if (toggle.checked) toggle.primaryColor else toggle.onPrimaryColor
                val val2Animator = ValueAnimator.ofArgb(
                    BranelorSwitch.toArgb(textColor), BranelorSwitch.toArgb(
                        finalInt
                    )
                )
                val val1Animator = ValueAnimator.ofArgb(
                    BranelorSwitch.toArgb(cache.endLabel.textColors.defaultColor),
                    BranelorSwitch.toArgb(
                        if (toggle.checked) toggle.onPrimaryColor else toggle.primaryColor
                    )
                )
                // The selection indicator's horizontal bias slides from its current value to 0
                // when checked or 1 when unchecked, moving it to the start or end edge of its
                // constraints.
                val cornerValue = ValueAnimator.ofFloat(
                    (((cache.selectionIndicator
                        .getLayoutParams() as ConstraintLayout.LayoutParams)
                        .horizontalBias)), (if (toggle.checked) 0.0f else 1.0f)
                )
                // Each animator gets its own SwitchColorAnimatorListener for the toggle, told
                // apart only by the index passed with it.
                val2Animator.addUpdateListener(
                    SwitchColorAnimatorListener(
                        toggle,
                        0
                    )
                )
                val1Animator.addUpdateListener(
                    SwitchColorAnimatorListener(
                        toggle,
                        1
                    )
                )
                cornerValue.addUpdateListener(
                    SwitchColorAnimatorListener(
                        toggle,
                        2
                    )
                )
                val runningAnimator = toggle.toggleAnimator
                // Any set still running from an earlier click is cancelled first so two sets do
                // not drive the same views at once.
                runningAnimator?.cancel()
                val animator = AnimatorSet()
                // Setting the duration on the AnimatorSet applies 300 ms to all three child
                // animators, so colours and indicator move together.
                animator.duration = 300L
                animator.addListener(SwitchAnimatorListener(toggle, 1))
                animator.addListener(SwitchAnimatorListener(toggle, 0))
                animator.playTogether(
                    val2Animator,
                    val1Animator,
                    cornerValue
                )
                animator.start()
                // The new set is stored on the toggle so the next click can cancel it.
                toggle.toggleAnimator = animator
            }

            16 -> {
                val button = target as DownloadButtonProgress
                DownloadButtonProgress.unset
                val state = button.state
                val tag = state
                // Only two states react: state 2 switches to loading, and state 0 with progress
                // cancels; any other state, or state 0 without progress, ignores the click.
                if (tag != 0) {
                    if (tag == 2) {    
                        button.setLoading()
                    }
                } else {     
                    if (button.hasProgress) {
                        // The cancel callback runs before the button is reset, so the callback
                        // still sees the button in its progress state.
                        button.cancelClick.invoke()
                        button.setInitial()
                    }
                }
            }

            17 -> {
                (target as View.OnClickListener).onClick(view)
            }

            18 -> {
                val holder = target as BreadCrumbViewHolder
                val binding = holder.listener as BreadCrumbView.CrumbClick
                // bindingAdapterPosition is the clicked crumb's position in the adapter; it is
                // used both to look up the crumb and to cut the list below.
                val position = holder.bindingAdapterPosition

                val listener = binding.view
                val view = listener.listener
                if (view != null) {
                    val lived = listener.recyclerView
                    if (((lived?.adapter) is BreadCrumbAdapter)) {
                        val recyclerView2 = listener.recyclerView
                        val adapt = (recyclerView2?.adapter)
                        val crumb = (adapt as BreadCrumbAdapter)
                        // The index is derived from position through d_2, and getOrNull returns
                        // null for any index outside the list, so an unknown position finds no
                        // crumb instead of throwing.
                        val index = d_2.O(if (d_2.C(position)) position else null)
                        val item = crumb.items
                            ?.getOrNull(index)
                        if (item != null) {
                            val value = (view as DocumentsFragmentListener)
                            val fragment = value.fragment
                            val items = fragment.getViewModel().folderPathFlow.value
                            var ret: DocumentFolder? = null
                            // Takes the first folder on the current folder path whose id equals
                            // the crumb's tag, and only when that tag is a Long; any other tag
                            // type matches no folder.
                            for (f in items) {
                                if (item.tag is Long && f.id == item.tag
                                ) {
                                    ret = f
                                    break
                                }
                            }
                            val folder = ret
                            if (folder != null) {
                                val fmodel = fragment.getViewModel()
                                // Selection is launched in viewModelScope and not awaited, so the
                                // breadcrumb list below is trimmed without waiting for the folder
                                // to load.
                                fmodel.viewModelScope.launch {
                                    DocumentFolderSelector(fmodel, folder).select()
                                }
                            }
                        }
                        // Trimming runs whether or not a crumb or folder was found above, as long
                        // as the adapter is still a BreadCrumbAdapter.
                        val recyclerView3 = listener.recyclerView
                        if (((recyclerView3?.adapter) is BreadCrumbAdapter)
                        ) {
                            val recyclerView = (listener.recyclerView
                                ?.adapter)
                            val currentList = (recyclerView as BreadCrumbAdapter).items
                            if (currentList != null) {
                                // Keeps the crumbs up to and including the clicked one: with five
                                // crumbs and position 2, subList(0, 3) keeps three; when position
                                // + 1 is past the end the exception is printed and the list is
                                // left as it was.
                                try {
                                    (recyclerView as BreadCrumbAdapter)
                                        .submitList(
                                            currentList.subList(0, position + 1)
                                        )
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }

            19 -> {
                val fragment = target as WebViewFragment
                WebViewFragment.DEFAULT_INT
                // Pops the web view off the back stack rather than navigating up.
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            20 -> {
                GalleryActivity.DEFAULT_INT
                (target as GalleryActivity).finish()
            }

            21 -> {
                
                val any = target
                DocumentDetailsFragment.DEFAULT_INDEX
                (any as DocumentDetailsFragment).getViewModel()
                    .onButtonClicked()
            }

            22 -> {
                val any12 = target
                DocumentPreviewFragment.DEFAULT_INDEX
                // Pops the document preview off the back stack.
                NavHostFragment.findNavController((any12 as DocumentPreviewFragment))
                    .popBackStack()
            }

            23 -> {
                
                val any = target
                DocumentsFragment.DEFAULT_INDEX
                (any as DocumentsFragment).getViewModel()
                    .onButtonClicked()
            }

            24 -> {
                val downloadFileDialog = target as  DownloadFileDialog
                DownloadFileDialog.DEFAULT_INDEX
                val downloadManager = downloadFileDialog.downloadManager
                // The dialog's download id is removed from its download manager before the dialog
                // is dismissed; when dialogBinding is null the removal still happens but nothing
                // is dismissed.
                downloadManager.remove(downloadFileDialog.downloadId)
                downloadFileDialog.dialogBinding
                    ?.dismiss()
            }

            25 -> {
                val fragment = target as AthleticsFragment
                AthleticsFragment.DEFAULT_TAB
                // The first array comes from filters and the second from filteredItems, each
                // SportItem mapped to a selection item of its name and id; a null value in either
                // gives an empty array, and the choice is returned through
                // FragmentActionLambda(fragment, 8).
                SelectionBottomSheetDialog.getNewDialog(
                    fragment.childFragmentManager,
                    fragment.getString(R.string.choose_team_sport),
                    (fragment.viewModel.filters.value as List<SportItem>? ?: emptyList()
                        ).map {
                        BindingTarget.selectionItem(
                            it.name, it.id
                        )
                    }.toTypedArray(),
                    (fragment.viewModel.filteredItems.value as List<SportItem>? ?: emptyList()
                        ).map { BindingTarget.selectionItem(it.name, it.id) }
                        .toTypedArray(),
                    onFiltersSelected = FragmentActionLambda(fragment, 8)
                )
            }

            26 -> {
                val fragment = target as DiningFragment
                DiningFragment.DEFAULT_INDEX
                val navController = NavHostFragment.findNavController(fragment)
                val currentState = fragment.getViewModel().uiState.value
                val repeatedState = fragment.getViewModel().uiState.value
                // Opens the web view graph with a fixed url and the title key set to an empty
                // string; nothing from the dining view model is put in the bundle.
                navController
                    .navigate(
                        ResourceIds.webview_fragment_nav_graph,
                        bundleOf(
                            "url" to "https://www.usda.gov/non-discrimination-statement","title" to ""
                        ),
                        null, null
                    )
            }

            27 -> {
                val fragment = target as NewsDetailsDialogFragment
                NewsDetailsDialogFragment.DEFAULT_FLAG
                // Builds a plain text ACTION_SEND intent with the article link as EXTRA_TEXT and
                // its title as EXTRA_TITLE, so share targets get the link as the body.
                val intentForShare = Intent().apply {
                    this.action = "android.intent.action.SEND"
                    this.type = "text/plain"
                    this.putExtra("android.intent.extra.TEXT", fragment.newsArticle.link)
                    this.putExtra("android.intent.extra.TITLE", fragment.newsArticle.title)
                }
                val chooser = Intent.createChooser(intentForShare, null)
                // The share button is disabled before the chooser starts so repeated taps cannot
                // open a second chooser; this branch never turns it back on.
                fragment.fab.isEnabled = false
                // The chooser is started for a result with request code 111, so the result returns
                // to the fragment's onActivityResult with that code.
                fragment.startActivityForResult(chooser, 111)
            }

            28 -> {
                val any11 = target
                TimezoneListFragment.DEFAULT_INT
                // Returns one level up from the timezone list.
                NavHostFragment.findNavController((any11 as TimezoneListFragment))
                    .navigateUp()
            }

            else -> {
                // Any kind not matched above lands here, so a target that is not a
                // SelectionBottomSheetDialog makes the cast throw.
                val dialog = target as SelectionBottomSheetDialog<*>
                val cache = dialog.binding
                // setIconified(true) collapses the dialog's search view to its icon.
                cache.searchView.setIconified(true)
            }
        }
    }
}
