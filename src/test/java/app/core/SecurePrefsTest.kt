/*
 * Checks that the stored forms URL is used only when it holds a non-empty value. An unset key and
 * an empty string both read back as the default, and a set URL replaces it.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.AndroidKeyStoreProvider

/** The forms URL falls back to the default. */
@RunWith(RobolectricTestRunner::class)
class SecurePrefsTest {

    /**
     * Installs the keystore provider before each test, ahead of building SecurePrefs.
     */
    @Before
    fun installKeyStore() = AndroidKeyStoreProvider.install()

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
