/*
 * Plants a release tree whose sink records each tag and message, then logs at four levels. Only
 * the warning and the error must arrive, in order, and the untagged error gets an empty tag.
 */
package app.core

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** In a release build only warnings and errors reach the log sink. */
@RunWith(RobolectricTestRunner::class)
class ReleaseLogTreeTest {

    /**
     * Removes the planted tree after each test, so it does not go on receiving later tests' logs.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun onlyWarningsAndErrorsReachTheSink() {
        val sunk = mutableListOf<Pair<String, String>>()
        Timber.plant(ReleaseLogTree { tag, message -> sunk += tag to message })
        Timber.tag("Sync").d("debug line")
        Timber.tag("Sync").i("info line")
        Timber.tag("Sync").w("slow response")
        Timber.e("failed")
        assertEquals(listOf("Sync" to "slow response", "" to "failed"), sunk)
    }
}
