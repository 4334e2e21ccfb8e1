package app.core

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Remote flags come from the flag client only; every other flag is the value stored on the device. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @Test
    fun localFlagsAreStoredAndRemoteFlagsIgnoreTheStore() {
        val flags = FeatureFlags(RuntimeEnvironment.getApplication())
        assertFalse(flags.isEnabled("forms_v2"))
        flags.putFlagValue(true, "forms_v2")
        assertTrue(flags.isEnabled("forms_v2"))

        // a remote flag stored locally is still read from the client, which holds the flag service's value (on)
        flags.putFlagValue(false, "enabled_behavior")
        assertTrue(flags.isEnabled("enabled_behavior"))
    }
}
