package state

import dining.DiningSubtitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of the source's values mapped by [kind]: 11 the subscribed schools of a school list,
 * 12 the size of a list.
 */
class FlowMapper(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            collector.emit(
                when (kind) {
                    11 -> (value as List<DiningSubtitle>).filter { it.isSelected }
                    else -> (value as List<*>).size
                }
            )
        }
    }
}
