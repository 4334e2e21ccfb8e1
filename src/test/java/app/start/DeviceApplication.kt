package app.start

import com.branelor.app.application.BlackHatApplication
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The manifest's application as a device starts it: the device's AndroidKeyStore is there before
 * the application is created (Robolectric has none, so the host installs the stand-in first), and
 * Material's process-wide snackbar queue is empty, as in a new process (the tests share one JVM:
 * a snackbar of an earlier test's screen, whose timeout went with that test's looper, held the
 * turn, so a later test's snackbar never showed). robolectric.properties names it for every test.
 */
class DeviceApplication : BlackHatApplication() {
    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
