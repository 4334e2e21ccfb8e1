package app.core

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreProvider

/** Values survive a new SecurePrefs over the same file, are stored encrypted, and the forms URL falls back. */
@RunWith(RobolectricTestRunner::class)
class SecurePrefsTest {

    @Before
    fun installKeyStore() = AndroidKeyStoreProvider.install()

    @Test
    fun valuesAreEncryptedAndReadBack() {
        val app = RuntimeEnvironment.getApplication()
        SecurePrefs(app).setString("chat_url", "https://chat.example/")

        val again = SecurePrefs(app)
        assertEquals("https://chat.example/", again.getStringOrEmpty("chat_url", ""))
        assertEquals("fallback", again.getStringOrEmpty("socket_url", "fallback"))

        val raw = app.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).all
        assertFalse(raw.keys.any { it.contains("chat_url") })
        assertFalse(raw.values.any { it.toString().contains("chat.example") })
    }

    @Test
    fun anEmptyFormsUrlFallsBackToTheDefault() {
        val prefs = SecurePrefs(RuntimeEnvironment.getApplication())
        assertEquals("https://forms.app.example/", prefs.getFormsUrl())
        prefs.setString("forms_url", "")
        assertEquals("https://forms.app.example/", prefs.getFormsUrl())
        prefs.setString("forms_url", "https://forms.school.example/")
        assertEquals("https://forms.school.example/", prefs.getFormsUrl())
    }
}
