package app.telemetry.mapping

import oh.SpanEventModel
import app.json.reflect.DataConstraints
import app.json.reflect.ReflectDataConstraints
import serialization.Serializer

class EnvSpanSerializer : Serializer {
    val constraints: DataConstraints

    constructor(envName: String) {
        constraints = ReflectDataConstraints()
    }

    /**
     * A model that is not a SpanEventModel fails with ClassCastException before it reaches the
     * throw.
     */
    override fun serialize(model: Any): String {
        val spanModel = model as SpanEventModel
        // Span models have no serialized form here; the call always fails
        throw NullPointerException()
    }
}
