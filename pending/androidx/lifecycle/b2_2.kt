package androidx.lifecycle

import android.os.CancellationSignal
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.media.news.ui.model.NewsUI
import com.google.android.gms.internal.measurement.q3_2
import kotlin.jvm.internal.Lambda
import androidx.paging.PagedList
import app.chat.thread.FlagMessage
import thread.MessageOption
import thread.MessageOptions
import app.chat.thread.RemoveMessageFlag
import thread.ShowMessageDetails
import thread.ShowOriginalText
import app.chat.thread.TranslateMessage
import ui.SnackbarUtils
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
    /**
     * Case 3 passes the captured String and argument array to directory.page.U and returns null.
     * Every other case index takes the second branch.
     */
    fun applyToDatabase(db: x1.a_2): Any? {
        return when (caseIndex) {
            3 -> {
                directory.page.U(receiver as String, argument as Array<Any?>)
                null
            }
            else -> {
                val statement = receiver as p1.b_2
                directory.page.A(null)
                throw NullPointerException()
            }
        }
    }

    /**
     * Used by cases 11 and 16. Case 11 tries three lookups on the scope in a fixed order: the r
     * set, then the s set, then the t map. Only the first one whose key set holds the name is
     * used, so a name in r never reaches s or t.
     */
    fun resolveClass(name: lq.f_2): np.g_2? {
        var classDescriptor: np.g_2? = null
        when (caseIndex) {
            11 -> {
                val scope = receiver as zp.o_2
                val owner = scope.n
                if (scope.r.invoke().contains(name)) {
                    val context = argument as androidx.fragment.app.g_2
                    val finder = (context.E as yp.a_2).b
                    val ownerClassId = sq.e_2.f(owner)!!
                    val nestedClassId = ownerClassId.d(name)
                    val javaClass = finder.a(vp.r_2(nestedClassId, scope.o, 2))
                    if (javaClass != null) {
                        classDescriptor = zp.i_2(context, owner, javaClass, null)
                    }
                } else if (scope.s.invoke().contains(name)) {
                    val context = argument as androidx.fragment.app.g_2
                    val classDescriptors = qo.b_2()
                    ((context.E as yp.a_2).x as tq.a_2)
                        .c(
                            context,
                            owner,
                            name,
                            classDescriptors
                        )
                    u2.f_2.o(classDescriptors)
                    // The count of collected descriptors decides the result. Zero gives null, one
                    // gives that single descriptor, and two or more is an error rather than an
                    // arbitrary pick.
                    classDescriptor = when (classDescriptors.d()) {
                        0 -> {
                            null
                        }

                        1 -> {
                            po.s_2.Z1(classDescriptors) as np.g_2
                        }

                        else -> {
                            throw IllegalStateException("Multiple classes with same name are generated: $classDescriptors".toString())
                        }
                    }
                } else {
                    // The t map may lack the name, and then the result stays null.
                    val javaClass = scope.t.invoke()[name] as tp.v_2?
                    if (javaClass != null) {
                        val context = argument as androidx.fragment.app.g_2
                        val storageManager = context.u()
                        val lazyValue = (storageManager as br.p_2).b(zp.n_2(scope, 2))
                        classDescriptor = qp.u_2.v0(
                            context.u(),
                            scope.n,
                            name,
                            lazyValue,
                            com.bumptech.glide.d_2.Z(
                                context,
                                javaClass
                            ),
                            ((context.E as yp.a_2).j as y6.a_2)
                                .B(javaClass)
                        )
                    }
                }
            }
            else -> {
                // Case 16 resolves only names present in nameMap.a. An absent name returns null.
                val nameMap = receiver as u2.n_2
                val entry = (nameMap.a as Map<*, *>)[name] as gq.t_2?
                if (entry != null) {
                    val owner = argument as ar.k_2
                    classDescriptor = qp.u_2.v0(
                        owner.O.h(),
                        owner,
                        name,
                        nameMap.c as br.r_2,
                        ar.a_2(owner.O.h(), t_2(22, owner, entry)),
                        np.w0_2.a
                    )
                }
            }
        }
        return classDescriptor
    }

    /**
     * Shared by cases 5, 17, 18 and 19. The cause is never read, so every cancellation is handled
     * the same way whatever it carries.
     */
    fun onCancellation(cause: Throwable?) {
        when (caseIndex) {
            5 -> {
                // The signal is cancelled before e(null) is called on the captured object.
                val signal = receiver as CancellationSignal
                signal.cancel()
                (argument as nr.a1_2).e(null)
            }
            17 -> {
                (receiver as or.b_2).F.removeCallbacks(argument as Runnable)
            }
            18 -> {
                (receiver as kotlinx.coroutines.sync.g_2)
                    .b((argument as kotlinx.coroutines.sync.c_2).G)
            }
            else -> {
                (receiver as kotlinx.coroutines.sync.g_2)
                    .b(argument)
            }
        }
    }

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
                    messagesThreadFragment.viewModel.onEvent(
                        ShowMessageDetails(message.id)
                    )
                } else if (option == MessageOptions.FLAG) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onEvent(
                        FlagMessage(message)
                    )
                } else if (option == MessageOptions.TRANSLATE) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onEvent(
                        TranslateMessage(message)
                    )
                } else if (option == MessageOptions.SHOW_ORIGINAL) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onEvent(
                        ShowOriginalText(message)
                    )
                } else if (option == MessageOptions.ALREADY_REPORTED) {
                    val baseFragment = receiver as MessagesThreadFragment
                    baseFragment.let {
                        val root = it.binding.root
                        SnackbarUtils.showSnackbar(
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
                        SnackbarUtils.showSnackbar(
                            root,
                            com.branelor.sanardo.R.string.text_message_already_resolved,
                            true,
                            12
                        )
                    }
                } else if (option == MessageOptions.REMOVE_FLAG) {
                    val messagesThreadFragment = receiver as MessagesThreadFragment
                    messagesThreadFragment.viewModel.onEvent(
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
                    val firstVisibleView = layoutManager.a1(
                        0,
                        layoutManager.H(),
                        true,
                        false
                    )
