package com.facebook.stetho.inspector.elements.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The app's notification-channel helper, which R8 placed in a Stetho package: the push service's
 * channel "Default", on which it posts every message.
 */
object a_2 {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun d(): NotificationChannel =
        NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_DEFAULT)
}
