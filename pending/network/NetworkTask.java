/*
 * Runnable that runs one step of a StreamsAdapter's work, chosen by kind. Kinds 0 and 1 release
 * timer token 1 or 2 and then queue kind 3 or 4 on the adapter's executor. Kind 2 moves the
 * adapter's state to 1 and then 2, dispatching a StateEvent and completing the callback, and
 * notifies both state changes. Kind 3 asks for callbacks(true), and any other kind calls
 * callbacks(false).
 */
package network;

import com.apollographql.apollo.exception.ApolloNetworkException;

import events.StateEvent;

import java.util.Iterator;

import util.StringFormatter;

public final class NetworkTask implements Runnable {
    // Selects which step of the owner's work this task runs.
    public final int kind;
    public final StreamsAdapter owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                StreamsAdapter adapter = owner;
                adapter.timers.release(1);
                NetworkTask netTask = new NetworkTask(adapter, 3);
                adapter.executor.execute(netTask);
                return;
            case 1:
                adapter = owner;
                adapter.timers.release(2);
                netTask = new NetworkTask(adapter, 4);
                adapter.executor.execute(netTask);
                return;
            case 2:
                int prevState;
                adapter = owner;
                // State writes and callback calls happen while holding the adapter's lock. The
                // change notifications run after the lock is released, starting from the state
                // saved here.
                synchronized (adapter) {
                    prevState = adapter.state;
                    adapter.state = 1;
                    adapter.callback.dispatch(new StateEvent());
                    adapter.state = 2;
                    adapter.callback.complete();
                }
                adapter.notifyStateChange(prevState, 1);
                adapter.notifyStateChange(1, 2);
                return;
            case 3:
                new ApolloNetworkException();
                Iterator iterator = this.owner.callbacks(true).iterator();
                if (iterator.hasNext()) {
                    StringFormatter.format(iterator.next());
                    throw null;
                }
                return;
            // Covers kind 4, which kind 1 schedules, as well as any other value.
            default:
                this.owner.callbacks(false);
                return;
        }
    }

    public NetworkTask(StreamsAdapter webSocketNetworkTransport, int i) {
        this.kind = i;
        this.owner = webSocketNetworkTransport;
    }
}
