package com.branelor.app.application

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The application's process lifecycle observer; BlackHatApplication keeps one and registers it
 * with the process lifecycle.
 */
class AppLifecycleObserver : DefaultLifecycleObserver
