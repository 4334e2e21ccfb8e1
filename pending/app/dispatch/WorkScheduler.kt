/*
 * Shuts down process-wide state kept in companion-object singletons. Class loading touches
 * LoggerRegistry and builds a DispatchConfig, and it records a start time. shutdown returns at
 * once unless running is true. Otherwise it stops several singleton components. If CoreModule was
 * initialized, it also unregisters the monitors from the held context, resets CoreModule's fields
 * to new default objects, stops its executors with bounded waits and stops the time sync. It
 * clears both flags last.
 */
package app.dispatch

import auxiliary.AuxiliaryModule
import app.codec.values.FilterItemFactory
import config.ListConfig
import core.CoreModule
import lists.EmptyList
import app.logging2.AppLogger
import logs.LoggerRegistry
import logwriter.LogWriterFactoryConfig
import app.mapper.DocumentMapper
import options.DocumentOptionsMapper
import providers.DefaultTypedInstanceProviderChangedListener
import savedstate.DefaultUnmodifiableSavedState
import supplementary.SupplementaryModule
import app.support.AppHelper
import app.support.KotlinTypeSystemContext
import sync.SyncState
import app.tracing.TracingRegistrar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no instance members; all of its state and behaviour live in the companion.
 */
abstract class WorkScheduler {
  companion object {
    /**
     * Read once at class load from System.nanoTime, a monotonic clock, so wall-clock changes do
     * not affect it.
     */
    @JvmField val startNanos = System.nanoTime()
    /**
     * Gates shutdown. While false, shutdown does nothing, and shutdown sets it back to false only
     * at its very end.
     */
    @JvmField val running = AtomicBoolean(false)

    @JvmField var minLogLevel = Int.MAX_VALUE

    @JvmField var initialized = false

    // Touched at class load for their initialization side effects
    init {
      LoggerRegistry.sharedInstance
      DispatchConfig(null)
    }

    /**
     * Five seconds converted to milliseconds, which is 5000.
     */
    @JvmField val shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(5L)

    @JvmStatic
    fun shutdown() {
      if (!running.get()) {
        return
      }

      LogWriterFactoryConfig.instance.stop()
      TracingRegistrar.instance.stop()
      DefaultTypedInstanceProviderChangedListener.instance.stop()
      DefaultUnmodifiableSavedState.instance.stop()

      // When CoreModule was never initialized, this whole block is skipped and only the components
      // above and below are stopped.
      if (CoreModule.initialized.get()) {
        // Unregister the monitors from the context we had been holding on to
        val context = CoreModule.contextRef.get()
        if (context != null) {
          CoreModule.networkMonitor.unregister(context)
          CoreModule.systemMonitor.unregister(context)
        }
        // The reference is cleared only after unregistering, so both monitors are unregistered
        // from the same context they were registered with.
        CoreModule.contextRef.clear()
        CoreModule.consentTracker.clearCallbacks()

        // Each field gets a fresh default object. Code that kept a reference to an old value still
        // holds the old object.
        CoreModule.accessToken = ""
        CoreModule.appPackageName = ""
        CoreModule.versionProvider = AppHelper()
        CoreModule.service = ""
        CoreModule.source = "android"
        CoreModule.appId = null
        CoreModule.mainProcess = true
        CoreModule.env = ""
        CoreModule.buildVariant = ""
        CoreModule.hostConfig = ListConfig(EmptyList.instance, 6)
        CoreModule.networkMonitor = DocumentMapper()
        CoreModule.systemMonitor = KotlinTypeSystemContext()
        CoreModule.timeSource = FilterItemFactory()
        CoreModule.consentTracker = DocumentOptionsMapper()
        CoreModule.userInfo = KotlinTypeSystemContext()
        CoreModule.contextSource = DocumentOptionsMapper()

        // Both executors are told to stop before either wait begins, so an interrupt during the
        // first wait still leaves the second executor stopping.
        CoreModule.uploadExecutorService.shutdownNow()

        CoreModule.backgroundExecutor().shutdownNow()

        // Wait up to 1 second for each executor to terminate
        try {
          // Each wait is capped at one second, so this takes at most about two seconds. If the
          // first wait is interrupted, the second is skipped.
          CoreModule.uploadExecutorService.awaitTermination(1, TimeUnit.SECONDS)
          CoreModule.backgroundExecutor().awaitTermination(1, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
          try {
            // Restore the interrupted state
            Thread.currentThread().interrupt()
          } catch (e: SecurityException) {
            AppLogger.logError(
              LoggerRegistry.internalLogger,
              "Thread was unable to set its own interrupted state",
              e,
              4,
            )
          }
        }

        // Shutdown kronos; ensureRunning throws IllegalStateException when it is not running
        try {
          // The state is set to STOPPED before the executor shuts down. shutdown, unlike
          // shutdownNow, lets tasks that were already submitted finish.
          val timeSync = CoreModule.kronosClock.timeSync
          timeSync.ensureRunning()
          timeSync.state.set(SyncState.STOPPED)
          timeSync.executor.shutdown()
        } catch (e: IllegalStateException) {
          AppLogger.logError(
            LoggerRegistry.internalLogger,
            "Trying to shut down Kronos when it is already not running",
            e,
            4,
          )
        }

        // Cleared only after the executors and time sync have been stopped.
        CoreModule.initialized.set(false)

        CoreModule.crashHandler = AppHelper()
        CoreModule.consentTracker = DocumentOptionsMapper()
      }

      // These two are stopped whether or not CoreModule was initialized.
      AuxiliaryModule.instance.stop()

      SupplementaryModule.instance.stop()

      // Reset last, so a second call after a completed shutdown returns at the running check.
      initialized = false
      running.set(false)
    }
  }
}
