/*
 * Disposable task base that adds an execute method for subclasses to implement.
 */
package app.work.task;

import tasks.DisposableTask;

public abstract class BaseWorkTask implements DisposableTask {

    public abstract void execute();

}
