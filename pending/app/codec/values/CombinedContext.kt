/*
 * Pairs an element with a left accumulator into a chain; minusKey walks the chain to drop a keyed
 * element and returns the smallest remaining form.
 */
package app.codec.values

import context.ContextValueElement
import mappers.DocumentOptionsMapper

class CombinedContext(
    @JvmField val element: ContextElementHolder,
    @JvmField val left: ContextAccumulator
) : ContextAccumulator {
    override fun fold(context: ContextValueElement): ContextAccumulator {
        // Folding in the empty context changes nothing.
        return if (context === EmptyContext) {
            this
        } else {
            context.accumulate(this, ContextCombiner.CASE_0) as ContextAccumulator
        }
    }

    override fun minusKey(key: DocumentOptionsMapper): ContextAccumulator {
        val contextElement = element as ContextValueElement
        // The element carries the key itself, so only the left side remains
        if (contextElement.key == key) {
            return left
        }
        val newLeft = left.minusKey(key)
        // An unchanged left keeps this instance, and an emptied left leaves the element alone.
        return if (newLeft === left) {
            this
        } else if (newLeft === EmptyContext) {
            element as ContextAccumulator
        } else {
            CombinedContext(element, newLeft)
        }
    }
}
