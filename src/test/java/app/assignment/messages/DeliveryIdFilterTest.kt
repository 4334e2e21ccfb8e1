/*
 * Sends two messages through DeliveryIdFilter and checks that only the one whose delivery id
 * matches the tracked message reaches the downstream collector. That message passes even though
 * its own id differs from the tracked one's.
 */
package app.assignment.messages

import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A resend waits only for the echo of its own message. */
class DeliveryIdFilterTest {
    @Test
    fun onlyTheTrackedDeliveryPassesThrough() = runBlocking {
        val seen = mutableListOf<String>()
        val tracked = Message(id = "a", deliveryId = "d-1")
        flowOf(Message(id = "b", deliveryId = "d-2"), Message(id = "c", deliveryId = "d-1"))
            .collect(DeliveryIdFilter(FlowCollector { seen.add(it.id) }, tracked))
        assertEquals(listOf("c"), seen)
    }
}
