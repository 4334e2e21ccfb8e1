package app.telemetry.mapping

import aj.StringFormatter
import serialization.Serializer

class SpanSerializer constructor(
    val legacyMapper: LegacySpanMapper,
    spanEventMapper: SpanEventMapper,
    spanSerializer: EnvSpanSerializer,
) : Serializer {

    override fun serialize(model: Any): String {
        // Any exception from check on the model surfaces instead of the NullPointerException
        // below.
        StringFormatter.check(model)
        // No model reaches the mappers here; the call always fails
        throw NullPointerException()
    }
}
