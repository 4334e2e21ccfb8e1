/*
 * Bundles two-argument callbacks into one class: caseIndex, fixed at construction, picks the
 * branch that invoke runs, and each companion constant is a prebuilt instance for one index. Many
 * branches are fold steps over coroutine-context elements, such as joining them into text,
 * counting them, picking thread-context elements or rebuilding a context with one element moved.
 * Other branches compare values or check a log level. Each branch casts both arguments to the
 * types it expects, so a caller must pair an instance with arguments of those types or a
 * ClassCastException follows.
 */
package app.codec.values

import com.bumptech.glide.d_2
import j3.ContextValueElement
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.internal.b0_2
import kotlinx.coroutines.internal.y_2
import lc.DiningSubtitle
import np.ComparableRecord
import np.RecordComparator
import nr.ThreadContextElement
import app.dispatch.LogConfig
import oo.UnitResult
import so.CombinedContextNode
import so.ContextKeyElement
import so.CoroutineContextElement
import so.CoroutineContextNode
import so.EmptyContextNode
import zo.BinaryFunction

// Two-argument callbacks; caseIndex selects which one runs.
class ContextCombiner(@JvmField val caseIndex: Int) : Lambda<Any?>(2), BinaryFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> { // CASE_0
                val acc = p1 as ContextAccumulator
                val element = p2 as ContextElementHolder
                val key = (element as ContextValueElement).key
                val minus = acc.minusKey(key)
                // Removing the element's key first leaves one entry per key, and when nothing else
                // remains the element alone is returned instead of a pair with an empty side.
                if (minus !== EmptyContext) {
                    return CombinedContext(element, minus)
                }
                return element
            }
            // Keeps the first thread-context element met: a non-null accumulator is returned
            // unchanged, otherwise the current element is taken only if it is a
            // ThreadContextElement.
            17 -> { // CASE_17
                val p0p = p1 as ThreadContextElement<*>?
                val duplicate = p2 as CoroutineContextElement?
                return p0p ?: (duplicate as? ThreadContextElement<*>)
            }
            // Indices 1 and 2 share the same ordering through compareKeys.
            1, 2 -> return compareKeys(p1 as DiningSubtitle, p2 as DiningSubtitle)
            3 -> return (p1 as Boolean) == (p2 as Boolean)
            4 -> {
                val name1 = p1 as String
                val name2 = p2 as String
                return UnitResult.INSTANCE
            }
            5 -> {
                val s2 = p2 as Number
                val c2 = (s2).toInt()
                return UnitResult.INSTANCE
            }
            6, 7 -> {
                acceptLists(p1 as List<*>, p2 as List<*>)
                return UnitResult.INSTANCE
            }
            8 -> {
                // Level 3 against a minimum of 4 gives false; the throwable never affects the
                // result.
                val c1 = (p1 as Number).toInt()
                val e = p2 as Throwable?
                return c1 >= LogConfig.minLogLevel
            }
            9 -> {
                val acc = p1 as String
                val ele = p2 as CoroutineContextElement
                // An empty accumulator takes the element alone, so folding A then B yields "A, B"
                // with no leading separator.
                val idx = if (acc.isEmpty()) ele.toString() else "$acc, $ele"
                return idx
            }
            // The node arrives second, so the arguments are swapped before the call.
            10, 12 -> return combineContext(p2 as CoroutineContextElement, p1 as CoroutineContextNode)
            // A null comparison result is reported as 0, treating the records as equal.
            11 -> {
                val name1 = p1 as ComparableRecord?
                val name2 = p2 as ComparableRecord?
                return RecordComparator.compareRecords(name1, name2) ?: 0
            }
            13 -> {
                val acc = p1 as Boolean
                val ele = p2 as CoroutineContextElement?
                return acc
            }
            14 -> return p1 == p2
            15 -> {
                val acc = p1 as Number
                val ele = p2 as CoroutineContextElement?
                return acc.toInt() + 1
            }
            16 -> {
                val acc = p1
                val element = p2 as CoroutineContextElement?
                if (element is ThreadContextElement<*>) {
                    val i = (acc as? Int) ?: 1
                    return if (i == 0) { element } else { i + 1 }
                }
                return acc
            }
            else -> { // CASE_18
                val state = p1 as b0_2
                val context = p2 as CoroutineContextElement?
                if (context is ThreadContextElement<*>) {
                    val uContext = context as y_2
                    // The value that c returns is stored in b, and the element in c, at the same
                    // index before d advances, so both arrays stay aligned slot for slot.
                    val oldState = uContext.c(state.a)
                    val i = state.d
                    state.b[i] = oldState
                    state.d = i + 1
                    state.c[i] = uContext
                }
                return state
            }
        }
    }

    // Reverses the order when either index is flagged by d_2.B.
    fun compareKeys(first: DiningSubtitle, second: DiningSubtitle): Int {
        val k1 = first.index
        val k2 = second.index
        val isNull1 = d_2.B(k1)
        val isNull2 = d_2.B(k2)

        // With indices 3 and 5 and neither flagged, the result is negative; if either is flagged,
        // the result is positive.
        return when {
            !isNull1 && !isNull2 -> k1.compareTo(k2)
            else -> k2.compareTo(k1)
        }
    }

    fun combineContext(element: CoroutineContextElement, node: CoroutineContextNode): CoroutineContextNode {
        // Case 12 only adds the element to the node with plus.
        if (caseIndex != 10) {
            return node.plus(element)
        }
        val left = node.minusKey(element.key)
        if (left === EmptyContextNode.INSTANCE) return element
        val holderKey = ContextKeyObject.KEY
        val holder = left.get(holderKey) as ContextKeyElement?
        if (holder == null) return CombinedContextNode(element, left)
        val rem = left.minusKey(holderKey)
        // Given node {H, R}, where H is the holder-keyed element, the result is H outermost, then
        // the element, then R, so H always stays first.
        if (rem === EmptyContextNode.INSTANCE) return CombinedContextNode(holder, element)
        return CombinedContextNode(holder, CombinedContextNode(element, rem))
    }

    fun acceptLists(target: List<*>, source: List<*>) {}

    companion object {
        /**
         * Each index has one shared instance, which holds no other state.
         */
        @JvmField val CASE_0 = ContextCombiner(0)
        @JvmField val CASE_1 = ContextCombiner(1)
        @JvmField val CASE_2 = ContextCombiner(2)
        @JvmField val CASE_3 = ContextCombiner(3)
        @JvmField val CASE_4 = ContextCombiner(4)
        @JvmField val CASE_5 = ContextCombiner(5)
        @JvmField val CASE_6 = ContextCombiner(6)
        @JvmField val CASE_7 = ContextCombiner(7)
        @JvmField val CASE_8 = ContextCombiner(8)
        @JvmField val CASE_9 = ContextCombiner(9)
        @JvmField val CASE_10 = ContextCombiner(10)
        @JvmField val CASE_11 = ContextCombiner(11)
        @JvmField val CASE_12 = ContextCombiner(12)
        @JvmField val CASE_13 = ContextCombiner(13)
        @JvmField val CASE_14 = ContextCombiner(14)
        @JvmField val CASE_15 = ContextCombiner(15)
        @JvmField val CASE_16 = ContextCombiner(16)
        @JvmField val CASE_17 = ContextCombiner(17)
        @JvmField val CASE_18 = ContextCombiner(18)
    }
}
