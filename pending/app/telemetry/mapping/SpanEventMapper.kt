package app.telemetry.mapping

import lg.EventMapper
import oh.SpanEventModel
import app.support.KotlinTypeSystemContext

class SpanEventMapper(
    val wrappedEventMapper: KotlinTypeSystemContext
) : EventMapper {
    /**
     * An event that is not a SpanEventModel makes the cast throw ClassCastException.
     */
    override fun map(event: Any): Any {
        val spanEvent = event as SpanEventModel

        // The wrapped mapper passes span events through unchanged
        return spanEvent
    }
}
