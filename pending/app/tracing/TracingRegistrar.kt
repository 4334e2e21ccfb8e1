/*
 * Wires the tracing feature into TracingModule. initialize prepares it under the name "tracing"
 * with the shared TracingDefaults. createEngine builds the engine from CoreConfig services plus
 * the configured device id. createBackend builds the backend from the configured endpoint, the
 * client token and other CoreConfig values.
 */
package app.tracing

import android.content.Context
import ep.FeatureConfig
import ig.TracingDefaults
import kg.TracingEngineImpl
import pf.TracingConfiguration
import qf.CoreConfig
import qf.TracingModule
import rg.TracingBackendImpl
import vf.TracingBackend
import xf.TracingEngine

object TracingRegistrar : TracingModule() {

    override fun createEngine(
        context       : Context,
        configuration : FeatureConfig
    ): TracingEngine {
        // This cast throws ClassCastException for any FeatureConfig that is not a
        // TracingConfiguration, and it smart-casts configuration for the deviceId read below.
        configuration as TracingConfiguration
        return TracingEngineImpl(
            CoreConfig.contextProvider,
            context,
            CoreConfig.persistenceExecutor(),
            CoreConfig.timeProvider,
            CoreConfig.networkInfoProvider,
            CoreConfig.userInfoProvider,
            CoreConfig.environment,
            CoreConfig.logger,
            TracingDefaults.shared,
            configuration.deviceId
        )
    }

    override fun createBackend(configuration: FeatureConfig): TracingBackend {
        configuration as TracingConfiguration
        return TracingBackendImpl(
            configuration.endpoint,
            CoreConfig.clientToken,
            CoreConfig.source,
            CoreConfig.sdkVersion,
            CoreConfig.httpClient(),
            CoreConfig.deviceInfo()
        )
    }

    override fun initialize(context: Context) {
        TracingModule.prepareFeature(context, "tracing", TracingDefaults.shared)
    }
}
