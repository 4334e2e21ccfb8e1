/*
 * Assisted worker factory that builds one of two message workers, chosen by the index given at
 * construction. Each worker receives the chat thread repository read from the factory's component.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.chat.sync.ChatThreadRepository;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.chat.ui.worker.MessageThreadWorker;

public final class IndexedProvider implements WorkerAssistedFactory {
    public final SwitchingProvider2 factory;
    public final int index;

    public IndexedProvider(SwitchingProvider2 factory, int index) {
        this.index = index;
        this.factory = factory;
    }

    /** Index 0 builds the assignment's message worker, 1 the chat's; both send through the chat thread repository. */
    @Override
    public ListenableWorker create(Context context, WorkerParameters workerParameters) {
        // Fetched before the switch, so even an unknown index reads the repository before failing.
        ChatThreadRepository repository = this.factory.component.chatThreadRepository.get();
        switch (this.index) {
            case 0:
                return new AssignmentMessageThreadWorker(context, workerParameters, repository);
            case 1:
                return new MessageThreadWorker(context, workerParameters, repository);
            default:
                // Any index other than 0 or 1 fails here, with the index as the error's detail.
                throw new AssertionError(this.index);
        }
    }
}
