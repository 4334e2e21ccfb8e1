/*
 * Configures a FilePersistence in one of two ways. The first constructor tags its WebDataWriter
 * "rum" and serializes through a MappingSerializer over the given event mapper. The second tags it
 * "web-rum" and passes a bare SchemaHolder as the serializer. Both use DEFAULT decoration and a
 * file writer from NetworkModule, and both record a mode and the last-view file. createWriter
 * later reads these to wrap a LastViewEventFileWriter for that file in a ScheduledWriter running
 * on the given executor.
 */
package rum.lastview

import app.logging2.AppLogger
import app.network.NetworkModule
import app.storage.FilePersistence
import consent.ConsentProvider
import files.FileOrchestrator
import mapping.EventMapperHolder
import mapping.MappingSerializer
import persistence.ScheduledWriter
import persistence.WebDataWriter
import schema.SchemaHolder
import serialization.PayloadDecoration
import serialization.Serializer

import android.content.Context

import java.io.File
import java.util.concurrent.ExecutorService

class RumFeature : FilePersistence {
    private val lastViewEventFile: File
    /**
     * Set to 0 by the event-mapper constructor and to 1 by the other; only createWriter reads it.
     */
    private val mode: Int

    constructor(consentProvider: ConsentProvider, context: Context, eventMapper: EventMapperHolder, executorService: ExecutorService, internalLogger: AppLogger, lastViewEventFile: File) : super(
        WebDataWriter(consentProvider, context, "rum", executorService, internalLogger),
        executorService,
        MappingSerializer(eventMapper, SchemaHolder()),
        PayloadDecoration.DEFAULT,
        internalLogger,
        NetworkModule.createFileWriter(internalLogger)
    ) {
        // With no primary constructor, each secondary constructor must assign both vals itself.
        this.lastViewEventFile = lastViewEventFile
        this.mode = 0
    }

    constructor(consentProvider: ConsentProvider, context: Context, executorService: ExecutorService, internalLogger: AppLogger, lastViewEventFile: File) : super(
        WebDataWriter(consentProvider, context, "web-rum", executorService, internalLogger),
        executorService,
        SchemaHolder(),
        PayloadDecoration.DEFAULT,
        internalLogger,
        NetworkModule.createFileWriter(internalLogger)
    ) {
        this.lastViewEventFile = lastViewEventFile
        this.mode = 1
    }

    override fun createWriter(
        orchestrator: FileOrchestrator,
        executor: ExecutorService,
        serializer: Serializer,
        decoration: PayloadDecoration,
        internalLogger: AppLogger
    ): ScheduledWriter {
        // Any mode other than 0 falls to the else branch.
        return when (mode) {
            0 -> {
                // Passes the persistence's fileHandler, so last-view writes go through the same
                // handler as the main writer.
                ScheduledWriter(
                    LastViewEventFileWriter(orchestrator, serializer, decoration, fileHandler, internalLogger, lastViewEventFile),
                    executor,
                    internalLogger,
                )
            }

            else -> {
                ScheduledWriter(
                    LastViewEventFileWriter(orchestrator, serializer, decoration, fileHandler, internalLogger, lastViewEventFile),
                    executor,
                    internalLogger,
                )
            }
        }
    }
}
