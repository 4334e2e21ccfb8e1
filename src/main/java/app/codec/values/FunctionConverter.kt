/*
 * Adapts a DocumentClickHandler into a Converter by passing each Value straight to it.
 */
package app.codec.values

import handlers.DocumentClickHandler

class FunctionConverter(
    @JvmField val mapper: DocumentClickHandler
) : Converter {
    override fun convert(value: Value): Any? {
        return mapper(value)
    }
}
