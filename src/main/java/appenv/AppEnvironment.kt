package appenv

import android.app.Application

/**
 * The application's environment, built by the DI on the application and held by
 * BlackHatApplication (its metrics field).
 */
class AppEnvironment(val application: Application)
