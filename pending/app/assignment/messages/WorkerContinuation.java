/*
 * Continuation for AssignmentMessageThreadWorker's suspending doWork. On resume it saves the
 * result and flags its state, then calls doWork again, passing itself as the only argument.
 */
package app.assignment.messages;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;

import so.d_2;

import uo.c_2;

public final class WorkerContinuation extends c_2 {
    public Object result;
    public int state;
    public final AssignmentMessageThreadWorker worker;

    public WorkerContinuation(AssignmentMessageThreadWorker assignmentMessageThreadWorker, d_2 continuation) {
        super(continuation);
        this.worker = assignmentMessageThreadWorker;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Flags the call as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
