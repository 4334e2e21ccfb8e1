/*
 * Wraps a FlowCollector and forwards only messages whose deliveryId equals deliveryMessage's;
 * every other emission is silently dropped.
 */
package app.assignment.messages

import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector

internal class DeliveryIdFilter(
    private val upstream: FlowCollector<Message>,
    private val deliveryMessage: Message,
) : FlowCollector<Message> {
    override suspend fun emit(value: Message) {
        if (value.deliveryId == deliveryMessage.deliveryId) {
            upstream.emit(value)
        }
    }
}
