/*
 * Extends FileWriter with a hook that receives each element and its serialized bytes. For
 * view-update events it overwrites a separate last-view file with those same bytes. For view,
 * action, error and resource events it instead passes the view id and a mapper object to the
 * current internal logger, but only when that logger is a TrackingLogger. The last-view write
 * happens only when the file's parent directory exists; otherwise an info message goes to the dev
 * logger.
 */
package rum.lastview

import app.logging2.AppLogger
import app.storage.FileWriter
import binding.AvatarBinder
import files.FileHandler
import files.FileOrchestrator
import fileutils.existsSafe
import model.ActionEvent
import model.ErrorEvent
import model.ResourceEvent
import model.ViewEvent
import model.ViewUpdateEvent
import monitor.ActionEventMapper
import monitor.ErrorEventMapper
import monitor.NoOpEventMapper
import monitor.ResourceEventMapper
import monitor.TrackingLogger
import monitor.ViewEventMapperCount
import runtime.Loggers
import serialization.PayloadDecoration
import serialization.Serializer
import telemetry.InternalLoggerHolder

import java.io.File
import java.util.Locale

internal class LastViewEventFileWriter(
    fileOrchestrator: FileOrchestrator,
    serializer: Serializer,
    decoration: PayloadDecoration,
    handler: FileHandler,
    internalLogger: AppLogger,
    private val lastViewEventFile: File
) : FileWriter(
    fileOrchestrator, serializer, decoration, handler, internalLogger
) {
    /**
     * Elements matching none of the branches below are ignored.
     */
    override fun onElementWritten(
        element: Any,
        serializedData: ByteArray
    ) {
        // `when` checks branches in order, so an element that is a ViewUpdateEvent never reaches
        // the ViewEvent branch, even if it is also a ViewEvent.
        when (element) {
            is ViewUpdateEvent -> {
                // The safe call plus `== true` sends both a file with no parent and a missing
                // parent directory to the else branch, so no write is attempted there.
                if (lastViewEventFile.parentFile?.existsSafe() == true) {
                     handler.writeData(lastViewEventFile, false, serializedData)
                } else {
                    Loggers.devLogger.logInfo(
                        String.format(
                            Locale.US, "Directory structure %s for writing last view event doesn't exist.",
                            lastViewEventFile.parent
                        )
                    )
                }
            }
            is ViewEvent -> logInternalError(
                element.view.id,
                ViewEventMapperCount(element.payload.details?.items?.size ?: 0)
            )
            is ActionEvent -> logInternalError(element.view.id, ActionEventMapper)
            is ErrorEvent -> {
                // `!= true` reports both false and null flags; for example, flag null reports,
                // while flag true is skipped.
                if (element.details.flag != true) {
                    logInternalError(element.view.id, ErrorEventMapper)
                }
            }
            is ResourceEvent -> {
                // Only a flag of exactly true picks ResourceEventMapper; false and null both pick
                // NoOpEventMapper.
                if (element.details.flag == true) {
                    logInternalError(element.view.id, ResourceEventMapper)
                } else {
                    logInternalError(element.view.id, NoOpEventMapper)
                }
            }
        }
    }
    private fun logInternalError(
        id: String,
        mapper: AvatarBinder
    ) {
        val logger = InternalLoggerHolder.current
        // With any other logger type, this call does nothing.
        if (logger is TrackingLogger) {
            logger.trackEvent(id, mapper)
        }
    }
}
