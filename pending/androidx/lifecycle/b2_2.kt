package androidx.lifecycle

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.media.news.ui.model.NewsUI
import kotlin.jvm.internal.Lambda
import androidx.paging.PagedList
import app.chat.thread.FlagMessage
import app.chat.thread.MessageOption
import app.chat.thread.MessageOption as MessageOptions
import app.chat.thread.RemoveMessageFlag
import app.chat.thread.MessageDetails as ShowMessageDetails
import app.chat.thread.ShowOriginalTextAction as ShowOriginalText
import app.chat.thread.TranslateMessage
import app.ui.AppUtils as SnackbarUtils
import app.util.ContextHolder

/**
 * One-argument lambda shared by several call sites: [caseIndex] selects the body,
 * [receiver] and [argument] hold the values it captured.
 */
class b2_2(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The result type depends on caseIndex. Some cases return Unit, case 2 and case 14 return a
     * Boolean, and others return a descriptor, a list, or null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0 applies the captured function to the parameter first, then hands the
                // result to k on the receiver.
                @Suppress("UNCHECKED_CAST")
                (receiver as MutableLiveData<Any?>).setValue((argument as Function1<Any?, Any?>).invoke(p1))
                Unit
            }
            6 -> {
                // An empty key falls back to the schools string resource, so the title is never
                // set to an empty string.
                val key = p1 as String
                (receiver as MainActivityViewModel).title.setValue(
                    if (key.length > 0) key else (argument as ContextHolder).context.getString(
                        com.branelor.sanardo.R.string.schools
                    )
                )
                Unit
            }
            7 -> {
                val pagingData = p1 as PagedList<*>
                val messagesListFragment = receiver as MessagesListFragment
                val messagesListAdapter = messagesListFragment.adapter
                messagesListAdapter.submitData(pagingData)
                if (messagesListFragment.shouldScrollToTop) {
                    val layoutManager = argument as LinearLayoutManager
                    // When no visible child is found the position becomes -1, and -1 also passes
                    // the "<= 3" check. For example, positions -1, 0, 1, 2 and 3 all post the
                    // scroll, while 4 does not.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position <= 3) {
                        val binding = messagesListFragment.binding
                        binding.messagesList.post(
                            androidx.activity.b_2(12, messagesListFragment)
                        )
                    }
                }
                Unit
            }
            8 -> {
                val option = p1 as MessageOption
                val message = argument as MessageUI
                // Options not matched below fall through and do nothing. The two "already" options
                // only show a snackbar and send no event to the view model.
                if (option == MessageOptions.DETAILS) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onAction(
                        ShowMessageDetails(message)
                    )
                } else if (option == MessageOptions.FLAG) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onAction(
                        FlagMessage(message)
                    )
                } else if (option == MessageOptions.TRANSLATE) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onAction(
                        TranslateMessage(message)
                    )
                } else if (option == MessageOptions.SHOW_ORIGINAL) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onAction(
                        ShowOriginalText(message)
                    )
                } else if (option == MessageOptions.ALREADY_REPORTED) {
                    val baseFragment = receiver as MessagesThreadFragment
                    baseFragment.let {
                        val root = it.binding.root
                        SnackbarUtils.showSnackbarRes(
                            root,
                            com.branelor.sanardo.R.string.text_message_already_reported,
                            true,
                            12
                        )
                    }
                } else if (option == MessageOptions.ALREADY_RESOLVED) {
                    val baseFragment = receiver as MessagesThreadFragment
                    baseFragment.let {
                        val root = it.binding.root
                        SnackbarUtils.showSnackbarRes(
                            root,
                            com.branelor.sanardo.R.string.text_message_already_resolved,
                            true,
                            12
                        )
                    }
                } else if (option == MessageOptions.REMOVE_FLAG) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onAction(
                        RemoveMessageFlag(message)
                    )
                }
                Unit
            }
            9 -> {
                // A null item skips the callback entirely.
                val news = receiver as NewsUI?
                if (news != null) {
                    @Suppress("UNCHECKED_CAST")
                    (argument as Function1<Any?, Any?>).invoke(news)
                }
                Unit
            }
            // Cases 1 to 5 and 10 and up were libraries' lambdas merged in by R8 (navigation,
            // paging, Room, kotlin-reflect, coroutines); those libraries keep their own.
            else -> throw IllegalArgumentException("case " + caseIndex)
        }
    }
}
