package logging

import android.util.Log

/** The app's debug log: messages go to logcat under one tag. */
object Logger {

    private const val TAG = "Branelor"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
