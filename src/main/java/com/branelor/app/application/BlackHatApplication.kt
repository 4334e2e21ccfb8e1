package com.branelor.app.application

import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import analytics.EventTracker
import app.di.GeneratedApplicationBase
import appenv.AppEnvironment
import kotlinx.coroutines.CoroutineScope
import manager.ManagerFunctions
import okhttp3.OkHttpClient

/**
 * The application (the manifest's): GeneratedApplicationBase fills these fields from the singleton
 * component before onCreate runs on; WorkManager builds its workers through the DI's factory.
 */
open class BlackHatApplication : GeneratedApplicationBase(), Configuration.Provider {
    lateinit var logger: OkHttpClient
    lateinit var metrics: AppEnvironment
    lateinit var managerFunctions: ManagerFunctions
    lateinit var appLifecycleObserver: AppLifecycleObserver
    lateinit var applicationScope: CoroutineScope
    lateinit var eventTracker: EventTracker
    lateinit var configValue: String
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
