/*
 * Runs submitted commands one at a time on the delegate executor. Each command is wrapped in a
 * DispatchRunnable that calls runNext in a finally block, so the next queued task reaches the
 * delegate only after the previous one ends, even if it threw. Both modes behave the same, and
 * active and tasks are guarded by lock.
 */
package app.executor2

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(val delegate: Executor, val mode: Int) : Executor {
    val lock: Any = Any()
    /**
     * Null only when no wrapped task is running or handed to the delegate, which is what lets
     * execute start a new chain.
     */
    var active: Runnable? = null
    val tasks: ArrayDeque<Runnable> = ArrayDeque()

    fun runNext() {
        when (mode) {
            0 -> {
                synchronized(lock) {
                    // poll gives null on an empty queue, which resets active so the next execute
                    // restarts dispatch.
                    val removeFirst: Runnable? = tasks.poll()
                    active = removeFirst
                    if (removeFirst != null) {
                        delegate.execute(removeFirst)
                    }
                }
            }
            else -> {
                synchronized(lock) {
                    val removeFirst: Runnable? = tasks.poll()
                    active = removeFirst
                    if (removeFirst != null) {
                        delegate.execute(removeFirst)
                    }
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (mode) {
            0 -> {
                synchronized(lock) {
                    tasks.add(DispatchRunnable(0, this, command))
                    if (active == null) {
                        // The nested synchronized on lock inside runNext doesn't block, because
                        // Kotlin's synchronized is reentrant for the same thread.
                        runNext()
                    }
                }
            }
            else -> {
                synchronized(lock) {
                    tasks.offer(DispatchRunnable(this, command))
                    if (active == null) {
                        runNext()
                    }
                }
            }
        }
    }
}
