package subscription

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Socket frames: each wire type maps to its kind, the payload becomes the body. */
class MessageParserTest {

    @Test
    fun framesMapToTheirKindAndPayload() {
        assertEquals(MessageType.WELCOME, MessageParser.parse("""{"type":"connection_ack","payload":{}}""")?.type)
        assertEquals(MessageType.WELCOME, MessageParser.parse("""{"type":"welcome"}""")?.type)
        assertEquals(MessageType.PING, MessageParser.parse("""{"type":"ka"}""")?.type)
        assertEquals(MessageType.REJECTION, MessageParser.parse("""{"type":"reject_subscription"}""")?.type)
        val data = MessageParser.parse("""{"type":"data","id":"1","payload":{"data":{"monitorIDs":{"chan":1}}}}""")
        assertEquals(MessageType.MESSAGE, data?.type)
        assertEquals("""{"data":{"monitorIDs":{"chan":1}}}""", data?.body)
        // A frame without payload has no body; an unknown type has no kind; text that is no JSON object is no frame.
        assertNull(MessageParser.parse("""{"type":"ka"}""")?.body)
        assertNull(MessageParser.parse("""{"type":"start_ack","id":"1"}""")!!.type)
        assertNull(MessageParser.parse("not json"))
        assertNull(MessageParser.parse(null))
    }
}
