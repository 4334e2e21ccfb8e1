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

/* Left out (first commit, not compiled; see README)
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

*/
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
/* Left out (first commit, not compiled; see README)
                (receiver as a1_2).k((argument as Function1<Any?, Any?>).invoke(p1))
                Unit
            }
            1 -> {
                val builder = p1 as j1.o0_2
                val navOptsStone = u1_2.H
                val navOptsBuilder = j1.d_2()
                navOptsStone.invoke(navOptsBuilder)
                val navDestination = receiver as j1.f0_2
                builder.a.a = navOptsBuilder.a
                builder.a.b = navOptsBuilder.b
                builder.a.c = -1
                builder.a.d = -1
                // Pop up to the start destination unless the current destination's parent is in this hierarchy.
                val popUpToStart = if (navDestination is j1.i0_2) {
                    val allChildren = kr.n_2.i0(navDestination, u1_2.L)
                    val navController = argument as j1.k0_2
                    var found = false
                    val iterator = allChildren.iterator()
                    while (iterator.hasNext()) {
                        // If f() returns null, the right side is null and no non-null child can
                        // equal it. The loop then finds nothing and the pop-up step below runs.
                        if ((iterator.next() as j1.f0_2) == navController.f()?.E) {
                            found = true
                            break
                        }
                    }
                    !found
                } else {
                    false
                }
                if (popUpToStart) {
                    val graph = (argument as j1.k0_2).h()
                    val startDest = graph.u(graph.O, true)
                    val popUpToSaved = (kr.m_2.r0(
                        kr.n_2.i0(startDest, u1_2.M)
                    ) as j1.f0_2).K
                    val popOptsStone = u1_2.I
                    builder.c = popUpToSaved
                    val popOptsBuilder = j1.b1_2()
                    popOptsStone.invoke(popOptsBuilder)
                    builder.d = popOptsBuilder.a
                }
                Unit
            }
            // Case 2 returns true only when it queues a new entry under the UNBLOCKED/REFRESH
            // branch. Updating an existing entry for the same load type, or queuing one under
            // REQUIRES_REFRESH, both return false.
            2 -> {
                val stateHolder = p1 as m1.d_2
                val loadType = receiver as m1.d2
                val pagingState = argument as r5_2
                val existingItem = stateHolder.c.find { (it as m1.b_2).a == loadType } as m1.b_2?
                var added = false
                // The newest paging state replaces the one already queued for this load type, so
                // each load type appears at most once in the queue.
                if (existingItem != null) {
                    existingItem.b = pagingState
                } else if (
                    stateHolder.a[loadType.ordinal] ==
                        m1.a_2.REQUIRES_REFRESH &&
                    loadType != m1.d2.REFRESH
                ) {
                    stateHolder.c.addLast(
                        m1.b_2(loadType, pagingState)
                    )
                } else if (
                    stateHolder.a[loadType.ordinal] ==
                        m1.a_2.UNBLOCKED ||
                    loadType == m1.d2.REFRESH
                ) {
                    if (loadType == m1.d2.REFRESH) {
                        // A refresh calls e(REFRESH, null) before the b slot is checked, so the
                        // check below sees the state after that call.
                        stateHolder.e(m1.d2.REFRESH, null)
                    }
                    // An entry is queued only while the b slot for this load type is null.
                    // Otherwise nothing is added and the result is false.
                    if (stateHolder.b[loadType.ordinal] == null) {
                        stateHolder.c.addLast(
                            m1.b_2(loadType, pagingState)
                        )
                        added = true
                    }
                }
                added
            }
            3 -> {
                applyToDatabase(p1 as x1.a_2)
            }
            4 -> {
                applyToDatabase(p1 as x1.a_2)
            }
            5 -> {
                onCancellation(p1 as Throwable?)
*/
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
/* Left out (first commit, not compiled; see README)
            10 -> {
                val name = p1 as lq.f_2
                // If the receiver's name equals the requested one, the receiver alone goes to I0.
                // Otherwise the v and w results for the name on the captured scope are combined by
                // V1.
                if ((receiver as qp.s0_2).name == name) {
                    u2.f_2.I0(
                        receiver as qp.s0_2
                    )
                } else {
                    val accessorList = zp.o_2.v(
                        argument as zp.o_2,
                        name
                    )
                    po.s_2.V1(
                        zp.o_2.w(
                            argument as zp.o_2,
                            name
                        ),
                        accessorList
                    )
                }
            }
            11 -> {
                resolveClass(p1 as lq.f_2)
            }
            12 -> {
                val request = p1 as zp.r_2
                val scope = receiver as zp.v_2
                val fileClassId = lq.b_2(
                    scope.o.H,
                    request.a
                )
                val context = argument as androidx.fragment.app.g_2
                // A class given in the request is used as is. Only when it is absent is the binary
                // class found by fileClassId, and further down the Java class too.
                var javaClass = request.b
                val binaryClass: eq.w_2? = if (javaClass != null) {
                    val finder = (context.E as yp.a_2).c as sp.d_2
                    sh.g1_2.M((scope.b.E as yp.a_2).d.c().c)
                    val fqName = (javaClass as tp.p_2).b()
                    if (fqName != null) {
                        val loadedClass = com.bumptech.glide.e_2.O0(finder.a, fqName.b())
                        if (loadedClass != null) {
                            val kotlinClass = np.b0_2.g(loadedClass)
                            if (kotlinClass != null) eq.w_2(kotlinClass) else null
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    ((context.E as yp.a_2).c as sp.d_2)
                        .a(
                            fileClassId,
                            sh.g1_2.M(
                                (scope.b.E as yp.a_2).d.c().c
                            )
                        )
                }
                val kotlinClass = binaryClass?.k
                val classId = if (kotlinClass != null) (kotlinClass as sp.c_2).a() else null
                var classDescriptor: Any? = null
                // Reads as "classId == null || (!classId.k() && !classId.c)". Any other class id
                // yields null without any lookup.
                if (classId == null || !classId.k() && !classId.c) {
                    // Starts as t_2.i and changes only for a binary class. A CLASS kind with
                    // deserialized data gives s_2 carrying the descriptor. A non-CLASS kind gives
                    // u_2.i, which ends the lookup with null and skips the Java fallback.
                    var lookupResult: ep.l0_2 = zp.t_2.i
                    if (kotlinClass != null) {
                        val binaryKotlinClass = kotlinClass as sp.c_2
                        if ((binaryKotlinClass.b.e as fq.a_2) == fq.a_2.CLASS) {
                            val deserializer = (scope.b.E as yp.a_2).d
                            val classData = deserializer.g(kotlinClass)
                            val descriptor: np.g_2? = if (classData == null) {
                                null
                            } else {
                                deserializer.c().t.a(binaryKotlinClass.a(), classData)
                            }
                            if (descriptor != null) {
                                lookupResult = zp.s_2(descriptor)
                            }
                        } else {
                            lookupResult = zp.u_2.i
                        }
                    }
                    if (lookupResult is zp.s_2) {
                        classDescriptor = lookupResult.i
                    } else if (lookupResult !is zp.u_2) {
                        if (lookupResult !is zp.t_2) {
                            // Only s_2, u_2 and t_2 are handled. Any other result type is an
                            // error.
                            throw NoWhenBranchMatchedException()
                        }
                        if (javaClass == null) {
                            javaClass = (context.E as yp.a_2).b.a(vp.r_2(fileClassId, null, 4))
                        }
                        if (javaClass != null) {
                            val fqName = (javaClass as tp.p_2).b()
                            // The Java class is accepted only if its name is present, d() is
                            // false, and e() matches scope.o.H.
                            if (fqName != null &&
                                !fqName.d() &&
                                fqName.e() == scope.o.H
                            ) {
                                classDescriptor = zp.i_2(context, scope.o, javaClass, null)
                            }
                        }
                    }
                }
                classDescriptor
            }
            // Case 13 prefers an entry in the qualifier map for this index. Without one, it falls
            // back to the defaults array.
            13 -> {
                val index = (p1 as Number).toInt()
                val qualifiers = receiver as dq.r_2?
                if (qualifiers != null) {
                    val map = qualifiers.a
                    if (map != null) {
                        val nullability = map[index] as dq.d_2?
                        if (nullability != null) {
                            // This returns from invoke itself, skipping the defaults lookup.
                            return nullability
                        }
                    }
                }
                val defaults = argument as Array<dq.d_2>
                // Indexes outside the array give dq.d_2.e instead of throwing. With two defaults,
                // index 2 or -1 both yield e.
                if (index >= 0 && index <= defaults.size - 1) {
                    defaults[index]
                } else {
                    dq.d_2.e
                }
            }
            14 -> {
                val annotation = p1 as op.c_2
                val enhancement = receiver as q3_2
                val typeUse = (argument as dq.a_2).a
                if (annotation is xp.g_2) {
                    annotation.e()
                }
                // A zp.f_2 annotation returns true early when its g flag is set or the enhancement
                // targets TYPE_PARAMETER_BOUNDS, whatever typeUse holds.
                if (annotation is zp.f_2) {
                    if (annotation.g ||
                        (enhancement.e as vp.c_2) == vp.c_2.TYPE_PARAMETER_BOUNDS
                    ) {
                        return true
                    }
                }
                // Otherwise the result is true only when typeUse is set, G accepts it, and the
                // annotation's resolved target list contains "TYPE".
                if (typeUse != null &&
                    kp.j_2.G(typeUse as cr.b0_2)
                ) {
                    val typeQualifiers = enhancement.d()
                    val target = typeQualifiers.d(annotation, kp.n_2.t)
                    val isTypeTarget = target != null &&
                        typeQualifiers.a(target, false).any {
                            it == "TYPE"
                        }
                    isTypeTarget
                } else {
                    false
                }
            }
            15 -> {
                val typeAndDefaults = p1 as dq.a_2
                val enhancement = receiver as q3_2
                val typeSystem = argument as fr.k_2
                // When b is set and the type yields a non-null J/v0 result, the case returns null,
                // so no per-argument list is built.
                if (enhancement.b) {
                    val enhancedType = typeAndDefaults.a
                    val flexibleType = if (enhancedType != null) {
                        val upperType = typeSystem.J(enhancedType)
                        if (upperType != null) typeSystem.v0(upperType) else null
                    } else {
                        null
                    }
                    if (flexibleType != null) {
                        return null
                    }
                }
                val type = typeAndDefaults.a
                var typeArgumentsWithDefaults: ArrayList<dq.a_2>? = null
                if (type != null) {
                    val constructor = typeSystem.b0(type)
                    if (constructor != null) {
                        val parameters = typeSystem.G(constructor)
                        if (parameters != null) {
                            val typeArguments = typeSystem.z0(type)
                            val parameterIterator = parameters.iterator()
                            val argumentIterator = typeArguments.iterator()
                            // Parameters and arguments are paired in order, and the loop stops at
                            // the shorter list. With three parameters and two arguments, the list
                            // gets two items, matching its initial capacity.
                            val list = ArrayList<dq.a_2>(
                                Math.min(
                                    po.p_2.s1(parameters),
                                    po.p_2.s1(typeArguments)
                                )
                            )
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                val parameter = parameterIterator.next()
                                val typeArgument = argumentIterator.next() as cr.h1_2
                                val typeParameter = parameter as fr.j_2
                                val defaults = typeAndDefaults.b
                                // For an argument accepted by L, the item carries no type and
                                // keeps the outer defaults unchanged.
                                val item = if (typeSystem.L(typeArgument)) {
                                    dq.a_2(null, defaults, typeParameter)
                                } else {
                                    val argumentType = typeSystem.T(typeArgument)
                                    val qualifiers = enhancement.d().b(defaults, argumentType.annotations)
                                    dq.a_2(argumentType, qualifiers, typeParameter)
                                }
                                list.add(item)
                            }
                            typeArgumentsWithDefaults = list
                        }
                    }
                }
                typeArgumentsWithDefaults
            }
            16 -> {
                resolveClass(p1 as lq.f_2)
            }
            17 -> {
                onCancellation(p1 as Throwable?)
                Unit
            }
            18 -> {
                onCancellation(p1 as Throwable?)
                Unit
            }
            19 -> {
                onCancellation(p1 as Throwable?)
                Unit
            }
            else -> {
                // The call to e() runs while holding the receiver's monitor, so it cannot overlap
                // other code synchronized on the same object.
                synchronized(receiver as vr.i_2) {
                    (argument as com.bumptech.glide.j_2).e()
                }
                Unit
            }
*/
            // Cases 1 to 5 and 10 and up were libraries' lambdas merged in by R8 (navigation,
            // paging, Room, kotlin-reflect, coroutines); those libraries keep their own.
            else -> throw IllegalArgumentException("case " + caseIndex)
        }
    }
}
