/*
 * A singleton BaseLogsConfig that wires up the logs feature. setupLogging prepares a "logs"
 * storage area. createTracer and createTransport each cast the given configuration to
 * LogsConfiguration, then build a tracer or transport from its fields plus shared LogsDefaults and
 * the LogTags logger.
 */
package app.logging.config

import android.content.Context
import ep.BindingAdapters
import ig.LogTags
import pf.LogsConfiguration
import qf.BaseLogsConfig
import qf.LogsDefaults
import vf.DirectoryResult
import xf.DocumentsGateway

object LogsConfigFactory : BaseLogsConfig() {

    override fun setupLogging(context: Context) {
        BaseLogsConfig.prepareStorage(context, "logs", LogTags.logger)
    }

    override fun createTracer(configuration: BindingAdapters): DirectoryResult {
        // The cast throws ClassCastException for any other BindingAdapters subtype;
        // createTransport casts the same way.
        val logsConfiguration = configuration as LogsConfiguration
        return rg.TracerImpl(
            logsConfiguration.nodeInfo,
            LogsDefaults.eventMapper,
            LogsDefaults.spanReader,
            LogsDefaults.dataInitializer,
            LogsDefaults.cachedThreadPool(),
            LogsDefaults.scheduledThreadPool(),
            LogTags.logger
        )
    }

    override fun createTransport(
        context: Context,
        configuration: BindingAdapters,
    ): DocumentsGateway {
        val logsConfiguration = configuration as LogsConfiguration
        return kg.TransportImpl(LogsDefaults.storageState, context, LogsDefaults.storageExecutor(), LogTags.logger, logsConfiguration.transportOptions)
    }
}
