package app.assignment.messages;

import com.branelor.chat.provider.domain.models.Message;

import flows.BaseBinding3;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.h_2;

import oo.l_2;

import so.d_2;

import to.a_2;

/**
 * Collects upstream through a DeliveryIdFilter bound to message. Mode 0 selects filter variant 0,
 * and every other mode selects variant 1.
 */
public final class MessageFlow implements g_2 {
    public final g_2 upstream;
    public final int mode;
    public final Message message;

    public MessageFlow(BaseBinding3 flowWithMessage, Message message, int mode) {
        this.mode = mode;
        this.upstream = flowWithMessage;
        this.message = message;
    }

    @Override
    public final Object b(h_2 collector, final d_2 continuation) {
        final Object unit = l_2.a;
        final a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        int mode = this.mode;
        final g_2 upstream = this.upstream;
        final Message message = this.message;
        switch(mode) {
            case 0:
                Object object = upstream.b(new DeliveryIdFilter(collector, message, 0), continuation);
                // A suspended upstream collection returns the suspension marker unchanged so the
                // caller also suspends. A finished one returns Unit.
                if (object == coroutineSingletons)
                    return object;
                return unit;
            default:
                Object object1 = upstream.b(new DeliveryIdFilter(collector, message, 1), continuation);
                if (object1 == coroutineSingletons)
                    return object1;
                return unit;
        }
    }
}
