/*
 * Forwards each emitted List to the details view model, to messagesData when target is 0 and to
 * membersData otherwise, then returns Unit without suspending.
 */
package app.chat.thread;

import com.branelor.chat.ui.MessagesThreadDetailsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThreadListCollector implements FlowCollector {
    public final MessagesThreadDetailsViewModel viewModel;
    // 0 collects the messages list, any other value the members list.
    public final int target;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        MessagesThreadDetailsViewModel model = this.viewModel;
        // Both outer cases cast and run the same inner switch on target, so target alone picks the
        // destination; a target of 3, for example, lands in membersData.
        switch (this.target) {
            case 0:
                // A non-List value throws ClassCastException, while null passes the cast and is
                // posted as null.
                List it = (List) value;
                switch (this.target) {
                    case 0:
                        // postValue hands the list to the main thread, so emit may run on any
                        // dispatcher; a list still waiting there is replaced by a later one.
                        model.messagesData.postValue(it);
                        break;
                    default:
                        model.membersData.postValue(it);
                        break;
                }
                return unit;
            default:
                List it2 = (List) value;
                switch (this.target) {
                    case 0:
                        model.messagesData.postValue(it2);
                        break;
                    default:
                        model.membersData.postValue(it2);
                        break;
                }
                return unit;
        }
    }

    public ThreadListCollector(MessagesThreadDetailsViewModel viewModel, int target) {
        this.target = target;
        this.viewModel = viewModel;
    }
}
