/*
 * Appends serialized elements to files chosen by a FileOrchestrator, writing through a
 * FileHandler. Subclasses can react to each successful write by overriding onElementWritten.
 */
package app.storage

import files.FileHandler
import files.FileOrchestrator
import helpers.DelayUtils
import logging.InternalLogger
import writing.Decoration
import serialization.Serializer
import writing.Writer

open class FileWriter(
    @JvmField val fileOrchestrator: FileOrchestrator,
    @JvmField val serializer: Serializer,
    decoration: Decoration,
    @JvmField val handler: FileHandler,
    @JvmField val internalLogger: InternalLogger
) : Writer {

    override fun writeElement(element: Any) {
        val serializer = this.serializer
        val logger = this.internalLogger
        // Serialization runs outside the lock, so a slow serializer doesn't block other writers; a
        // null result drops the element.
        val data = DelayUtils.serialize(serializer, element, logger)
        if (data != null) {
            // Holding the lock keeps picking the file and writing to it as one step per writer
            // instance, so concurrent calls can't interleave between them.
            synchronized(this) {
                val length = data.size
                val writable = this.fileOrchestrator.getWritableFile(length)
                if (writable != null) {
                    val handler = this.handler
                    // A null file or a false result drops the element silently and skips the hook.
                    if (handler.write(writable, true, data)) {
                        onElementWritten(element, data)
                    }
                }
            }
        }
    }

    /**
     * Does nothing by default; it is called under the lock with the element and its serialized
     * bytes.
     */
    open fun onElementWritten(data: Any, rawData: ByteArray) = Unit

}
