/*
 * Folds a flow: each value replaces the shared accumulator with transform(accumulator, value),
 * then emits it; summing 1 then 2 from 0 emits 1, then 3.
 */
package app.collect.state

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class TransformingCollector(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val transform: suspend (Any?, Any?) -> Any?,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        accumulator.element = transform(accumulator.element, value)
        downstream.emit(accumulator.element)
    }
}
