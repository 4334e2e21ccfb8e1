package app.flow.source

import app.core.SuccessResource
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(
    private val downstream: FlowCollector<Any?>,
    private val item: LayoutSource,
    // Tells the two call sites apart; both emit the same way.
    private val pos: Int,
) : FlowCollector<Any?> {
    /**
     * The pos value has no effect here; every value is mapped through mapOutput and wrapped as a
     * success.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(SuccessResource(item.mapOutput(value)))
    }
}
