/*
 * Flow of Message that collects its upstream through a DeliveryIdFilter wrapping the downstream
 * collector and the stored message. It returns the coroutine-suspended marker when upstream
 * collection suspends, and Unit when it completes.
 */
package app.assignment.messages;

import com.branelor.chat.provider.domain.models.Message;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


public final class MessageFlow implements Flow<Message> {
    public final Flow upstream;
    public final int mode;
    public final Message message;

    public MessageFlow(Flow flowWithMessage, Message message, int mode) {
        this.mode = mode;
        this.upstream = flowWithMessage;
        this.message = message;
    }

    @Override
    public final Object collect(FlowCollector collector, final Continuation continuation) {
        final Object unit = Unit.INSTANCE;
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int mode = this.mode;
        final Flow upstream = this.upstream;
        final Message message = this.message;
        // Both branches collect the same way, so every mode value gives the same behaviour here.
        switch(mode) {
            case 0:
                Object object = upstream.collect(new DeliveryIdFilter(collector, message), continuation);
                // The suspended marker must be returned unchanged so the caller suspends too; any
                // other result means collection finished, and Unit is returned.
                if (object == coroutineSingletons)
                    return object;
                return unit;
            default:
                Object object1 = upstream.collect(new DeliveryIdFilter(collector, message), continuation);
                if (object1 == coroutineSingletons)
                    return object1;
                return unit;
        }
    }
}
