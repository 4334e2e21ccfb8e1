package app.executor2

import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.strictmode.Violation
/*
import androidx.lifecycle.o_2
*/
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.batching.BatchQueue
import app.binding.EventsListBindingBase
import app.binding2.ButtonBinding
import app.core.Resource2
import app.core.SuccessResource
import androidx.core.content.res.ResourcesCompat.FontCallback as FontResultCallback
/* The library cases' imports, left out with them:
import app.futures.CancelledState
import app.invalidation.InvalidationClient
import app.listenable.InnerFuture
import app.motion.Transition
*/
import app.news2.NewsListBinding
/*
import app.profile.HandlerFactory
import app.profile.ProfileInstallRunnable
import app.results.RetryResult
*/
import scores.AthleticScoreTeamData
/*
import app.work.CachedRequest
*/
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.sanardo.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Date
import java.util.Queue
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runnable whose work is chosen by [type]; [target] and [argument] carry what that work needs.
 */
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) :
    Runnable {

    /**
     * Uses type 8, which behaves the same as type 0: run the command, then let the executor start
     * the next task.
     */
    constructor(executor: SerialExecutor, command: Runnable) : this(8, executor, command)

    /**
     * Each type expects specific runtime classes in target and argument. A mismatched pair fails
     * with ClassCastException when the branch runs.
     */
    override fun run() {
        when (this.type) {
            0 -> {
                val executor = this.target as SerialExecutor
                val command = this.argument as Runnable
                try {
                    command.run()
                } finally {
                    // In finally, so a command that throws still hands control to the next queued
                    // task instead of leaving the executor stuck as active.
                    executor.runNext()
                }
            }
/* Left out: case 1 (ConstraintLayout's ViewTransition) reads ConstraintLayout's private members under minified names; the library runs its own.
            1 -> {
                val transition = this.target as Transition
                val views = this.argument as Array<View>
                // A tag id of -1 means no tag. Setting runs before clearing, so if both ids are
                // equal the tag ends up null.
                if (transition.setsTag != -1) {
                    views.forEach { view: View ->
                        view.setTag(transition.setsTag, System.nanoTime())
                    }
                }
                if (transition.clearsTag != -1) {
                    views.forEach { view: View ->
                        val tag = transition.clearsTag
                        view.setTag(tag, null)
                    }
                }
            }
*/
            2 -> {
                (this.target as FontResultCallback).onFontRetrieved(this.argument as Typeface)
            }
            4 -> {
                val tag = this.target as String?
                val violation = this.argument as Violation
                // Logs first so the tag appears in the log, then rethrows the violation on purpose
                // to crash.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                throw violation
            }
/* Left out: cases 5 (lifecycle's DispatchQueue), 6 (profileinstaller's ProfileInstallerInitializer) and 7 (Room's MultiInstanceInvalidationClient) read those libraries' private members under minified names; the libraries run their own.
            5 -> {
                val dispatcher = this.target as o_2
                val onStartRunnable = this.argument as Runnable
                // A full queue is treated as fatal rather than dropping the start runnable.
                if (!(dispatcher.G as Queue<Runnable>).offer(onStartRunnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables".toString())
                }
                dispatcher.a()
            }
            6 -> {
                val initializerFuture = this.target as ProfileInstallerInitializer
                val context = this.argument as Context
                // API 28 and above get an async main-thread handler. Older versions fall back to a
                // plain Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                handler.postDelayed(
                    ProfileInstallRunnable(context, 0),
                    Random().nextInt(Math.max(1000, 1)).toLong() + 5000
                )
            }
            7 -> {
                val client = this.target as InvalidationClient
                val tables = this.argument as Array<String>
                val invalidationTracker = client.invalidationTracker
                // Observers receive a copy, so they never see the caller's array.
                val obj = tables.copyOf()
                // Observers are notified while observerMap is locked, and remote observers are
                // skipped.
                synchronized(invalidationTracker.observerMap) {
                    for (entry in invalidationTracker.observerMap) {
                        val key = entry.key
                        val value = entry.value
                        if (!key.isRemote()) {
                            value.notifyByTableNames(obj)
                        }
                    }
                }
            }
*/
            8 -> {
                val runnable = this.argument as Runnable
                val executor = this.target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    executor.runNext()
                }
            }
            // Type 9 was androidx.window's layout-info listener merged in by R8; that library keeps its own.
/* Left out: cases 10 (WorkManager's WorkerWrapper) and 13 (WorkManager's ConstraintTrackingWorker) read WorkManager's private members under minified names; the library runs its own.
            10 -> {
                val cachedRequest = this.target as CachedRequest
                val future = this.argument as InnerFuture
                // The inner future is cancelled only when the request is already in
                // CancelledState. Otherwise it is left alone.
                if (cachedRequest.state.value is CancelledState) {
                    future.cancel(true)
                }
            }
/* Left out (first commit, not compiled; see README)
            11 -> {
                val listenerList = this.target as List<*>
                val listenerRegistration = this.argument as ListenerRegistration
                for (listenerEntry in listenerList) {
                    val listenerEntry2 = listenerEntry as ListenerEntry
                    val value = listenerRegistration.value
                    // lastValue is stored before dispatch, so a listener reading it during
                    // dispatch sees the new value.
                    listenerEntry2.lastValue = value
                    listenerEntry2.dispatch(listenerEntry2.listener, value)
                }
            }
            12 -> {
                val taskState = this.target as TaskState
                val future = this.argument as SettableResult
                // The supplier is invoked only when the task is not cancelled, so a cancelled task
                // never produces work.
                if (taskState.pending.value !is CancelledState) {
                    future.setFuture(taskState.supplier.get())
                } else {
                    future.cancel(true)
                }
            }
*/
            // Types 11 and 12 were a futures library's listeners merged in by R8; that library keeps its own.
            13 -> {
                val worker = this.target as ConstraintTrackingWorker
                val innerFuture = this.argument as InnerFuture
                // Reading J and writing K happen under the same lock. When J is set, the worker
                // reports a retry instead of chaining innerFuture.
                synchronized(worker.I) {
                    if (worker.J) {
                        worker.K.set(RetryResult())
                    } else {
                        worker.K.setFuture(innerFuture)
                    }
                }
            }
*/
            14 -> {
                val batchQueue = this.target as BatchQueue
                val batch = this.argument as List<*>
                // Always fails once both arguments have been checked.
                throw NullPointerException()
            }
            15 -> {
                val dialog = this.target as FiltersBottomSheetDialog
                val binding = this.argument as ButtonBinding
                val chipGroup = dialog.binding.chipGroup
                val layoutParams = chipGroup.layoutParams as ViewGroup.MarginLayoutParams
                // binding.root must already be laid out, otherwise its height is 0 and no margin
                // is added.
                layoutParams.bottomMargin = binding.root.height
                chipGroup.layoutParams = layoutParams
            }
            16 -> {
                val view = this.target as TextView
                val athleticScore = this.argument as AthleticScoreTeamData
                // Splits the teams across three lines only when the current text already wraps
                // past one line.
                if (view.lineCount > 1) {
                    val homeTeam = athleticScore.homeTeam
                    val awayTeam = athleticScore.awayTeam
                    view.text = String.format("%s\nvs\n%s", homeTeam, awayTeam)
                }
            }
            17 -> {
                val fragment = this.target as EventsFragment
                val position = this.argument as Int
                val layoutManager =
                    (fragment.binding as EventsListBindingBase).recyclerView.layoutManager as LinearLayoutManager
                // The app bar collapses once position is at or beyond layoutManager.Y0().
                if (position >= layoutManager.findLastVisibleItemPosition()) {
                    (fragment.binding as EventsListBindingBase).appBar.setExpanded(false)
                }
            }
            18 -> {
                val resource2 = this.target as Resource2<*>
                val formsFragment = this.argument as FormsFragment
                // On success the screen is left. On any other result the overlay is hidden and
                // submit is shown again.
                if (resource2 is SuccessResource<*>) {
                    formsFragment.requireActivity().onBackPressed()
                } else {
                    formsFragment.animateOverlay(false)
                    formsFragment.bSubmit.visibility = View.VISIBLE
                }
            }
            19 -> {
                val fragment = this.target as NewsFragment
                val position = this.argument as Int
                val layoutManager =
                    (fragment.binding as NewsListBinding).recyclerView.layoutManager as LinearLayoutManager
                if (position >= layoutManager.findLastVisibleItemPosition()) {
                    (fragment.binding as NewsListBinding).appBarLayout.setExpanded(false)
                }
            }
/* Left out (first commit, not compiled; see README)
            20 -> {
                val elementDispatcher = this.target as ElementDispatcher
                val element = this.argument as Any
                elementDispatcher.consumer.accept(element)
            }
            21 -> {
                val taskQueueMessage = this.target as TaskQueueMessage
                val event = this.argument as c_2
                // record runs under the startTimes lock, but the flush is scheduled after the lock
                // is released.
                synchronized(taskQueueMessage.startTimes) {
                    taskQueueMessage.startTimes.record(event, taskQueueMessage.source)
                }
                taskQueueMessage.handler.postDelayed(
                    taskQueueMessage.flushTask,
                    TaskQueueMessage.POST_DELAY
                )
            }
*/
            // Types 20, 21, 23 to 28 and the rest were libraries' runnables merged in by R8 (Firebase components, a logging SDK, Material's date picker, the transport runtime, executors); those libraries keep their own.
            22 -> {
                val jobInfoSchedulerService = this.target as JobInfoSchedulerService
                val jobParameters = this.argument as JobParameters
                // false tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
/* Left out (first commit, not compiled; see README)
            23 -> {
                val watcher = this.target as z_2
                val formatString = this.argument as String
                val layout = watcher.D
                val context = layout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useLine = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    formatString.replace(' ', '\u00a0')
                )
                val exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                val date = Date(c0_2.f().timeInMillis)
                // The example date is formatted the same way, with non-breaking spaces.
                val example = watcher.E.format(date).replace(' ', '\u00a0')
                // The error has three lines: the invalid-format message, the format to use, and an
                // example.
                layout.error = invalidFormat + "\n" + useLine + "\n" + String.format(exampleFormat, example)
                val error = watcher.K.error
                watcher.L.D = error
                watcher.J.a()
            }
            24 -> {
                val deferredProvider = this.target as DeferredProvider
                val provider = this.argument as ComponentProvider
                // Checked before locking. Only one provide() call is allowed per DeferredProvider.
                if (deferredProvider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: DeferredHandler?
                synchronized(deferredProvider) {
                    handler = deferredProvider.handler
                    deferredProvider.handler = null
                    deferredProvider.delegate = provider
                }
                // Called outside the lock, so the handler can run without holding
                // deferredProvider.
                handler!!.handle(provider)
            }
            25 -> {
                val pendingQueue = this.target as PendingQueue
                val provider = this.argument as ComponentProvider
                synchronized(pendingQueue) {
                    // A null actualSet means the set is not ready yet. Providers wait in
                    // pendingProviders until then, otherwise they are resolved immediately with
                    // get().
                    if (pendingQueue.actualSet == null) {
                        pendingQueue.pendingProviders.add(provider)
                    } else {
                        pendingQueue.actualSet!!.add(provider.get())
                    }
                }
            }
            27 -> {
                val config = this.target as ThreadConfig
                val runnable = this.argument as Runnable
                // Priority and thread policy are applied to the current thread and are not
                // restored after runnable finishes.
                Process.setThreadPriority(config.priority)
                val threadPolicy: StrictMode.ThreadPolicy? = config.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            28 -> {
                val callable = this.target as Callable<*>
                val resultFuture = this.argument as ResultFuture
                try {
                    val result = callable.call()
                    val future = resultFuture.delegate as DelegateFuture
                    // A null result is stored as the null sentinel.
                    val valueToSet = result ?: AbstractResolvable.NULL
                    // The CAS from null means only the first completion wins. If the future
                    // already holds a value, the result is discarded.
                    if (AbstractResolvable.ATOMIC_HELPER.casValue(future, null, valueToSet)) {
                        AbstractResolvable.complete(future)
                    }
                } catch (exc: Exception) {
                    // Exceptions thrown by call() are routed into the future rather than escaping
                    // run().
                    resultFuture.fail(exc)
                }
            }
            else -> {
                // Every type not listed, including 3 and 26, runs this branch.
                val sender = this.target as ReportSender
                val latch = this.argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = EventPriority.HIGHEST
                    if (transport is TransportHandle) {
                        val context = transport.transportContext.withPriority(priority)
                        // The upload is forced at HIGHEST priority only when the transport is a
                        // TransportHandle. Anything else is only logged.
                        SendRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                    } else {
                        val tag = c_2.t("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // Storage failures are ignored; the latch is still released.
                }
                // Runs after a normal send and after a caught SQLException, so waiters are
                // released in both cases.
                latch.countDown()
            }
*/
        }
    }
}
