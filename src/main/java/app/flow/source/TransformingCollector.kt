package app.flow.source

import app.core.Resource
import app.core.SuccessResource
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector<C, D>(
    private val downstream: FlowCollector<Resource<D>>,
    private val item: LayoutSource<*, *, C, D>,
    // Tells the two call sites apart; both emit the same way.
    private val pos: Int,
) : FlowCollector<C> {
    /**
     * The pos value has no effect here; every value is mapped through mapOutput and wrapped as a
     * success.
     */
    override suspend fun emit(value: C) {
        downstream.emit(SuccessResource(item.mapOutput(value)))
    }
}
