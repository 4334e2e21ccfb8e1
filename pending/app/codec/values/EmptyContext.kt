/*
 * The empty accumulator: removing any key leaves it unchanged, and folding anything in returns
 * that element itself.
 */
package app.codec.values

import context.ContextValueElement
import mappers.DocumentOptionsMapper

object EmptyContext : ContextAccumulator {
    override fun minusKey(key: DocumentOptionsMapper): ContextAccumulator {
        return this
    }

    override fun fold(context: ContextValueElement): ContextAccumulator {
        return context
    }
}
