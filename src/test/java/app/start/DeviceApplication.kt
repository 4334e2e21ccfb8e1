package app.start

import com.branelor.app.application.BlackHatApplication
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The manifest's application as a device starts it: the device's AndroidKeyStore is there before
 * the application is created (Robolectric has none, so the host installs the stand-in first).
 * robolectric.properties names it for every test.
 */
class DeviceApplication : BlackHatApplication() {
    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        super.onCreate()
    }
}
