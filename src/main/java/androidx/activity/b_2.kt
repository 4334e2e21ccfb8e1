package androidx.activity

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import android.view.animation.DecelerateInterpolator
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.sidesheet.SideSheetBehavior
import app.audio.PlayerAdapter
import app.chat.binding.MessagesListBinding
/*
import constraints.TrackerConstraint
*/
import app.executor2.DispatchRunnable
/*
import future.CancelledState
*/
import app.databinding.views.ActivityLoginBinding
import app.databinding3.MainActivityBindingBase
/* The library cases' imports, left out with them:
import recreate.ActivityRecreateReflection
import recreate.LifecycleCallbacks
import tasks.RecreateStep
import constraint.tracking.ConstraintTrackingTags
import work.FailureResult
import work.Logger
import work.RetryResult
import workmanager.BaseBinding
import app.workdb.CloseableUtils
*/
import java.io.File

/**
 * Each taskId expects its own target type, so a mismatched pair fails with ClassCastException. Any
 * id not listed, including 3, 4 and 24 (Firebase Messaging's preferences queue, taken out), does
 * nothing.
 */
class b_2(
    @JvmField val taskId: Int,
    @JvmField val target: Any
) : Runnable {

/* Left out (first commit, not compiled; see README)
    private fun releaseResources() {
        val lockHolder = target as ConnectionHolder
        synchronized(lockHolder.lock) {
            lockHolder.active = false
            lockHolder.timeoutTask.cancel()
            lockHolder.closeable?.close()
        }
    }
*/

/* Left out with case 9 below (WorkManager's ConstraintTrackingWorker.startWork).
    private fun startDelegateWork() {
        val worker = target as ConstraintTrackingWorker
        // A cancelled outer future is left untouched.
        if (worker.K.value is CancelledState) {
            return
        }

        val className =
            worker.E.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
        val logger = Logger.get()

        if (className.isNullOrEmpty()) {
            logger.error(ConstraintTrackingTags.TAG, "No worker to delegate to.")
            worker.K.set(FailureResult())
            return
        }

        // A null result means the factory could not build the named class, which counts as
        // failure, not retry.
        worker.L = worker.E.e.b(worker.D, className, worker.H)
        if (worker.L == null) {
            logger.debug(ConstraintTrackingTags.TAG, "No worker to delegate to.")
            worker.K.set(FailureResult())
            return
        }

        val workManagerImpl = BaseBinding.getInstance(worker.D)
        // A missing work spec is failure; there are no constraints to check.
        val constraints =
            workManagerImpl.database.workSpecDao().getWorkSpec(worker.E.a.toString()) ?: run {
                worker.K.set(FailureResult())
                return
            }

        val trackerConstraint = TrackerConstraint(workManagerImpl.trackers, worker)
        trackerConstraint.replace(CloseableUtils.listOf(constraints))

        // Unmet constraints ask for a retry instead of running the delegate.
        if (!trackerConstraint.areAllConstraintsMet(worker.E.a.toString())) {
            logger.debug(ConstraintTrackingTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
            worker.K.set(RetryResult())
            return
        }

        logger.debug(ConstraintTrackingTags.TAG, "Constraints met for delegate $className")

        try {
            // Non-null is guaranteed by the check above.
            val future = worker.L!!.startWork()
            future.addListener(
                DispatchRunnable(13, worker, future),
                worker.E.c
            )
        } catch (throwable: Throwable) {
            val tag = ConstraintTrackingTags.TAG
            val message = "Delegated worker $className threw exception in startWork."
            // Logger level 3 matches Log.DEBUG, so the stack trace is logged only at debug
            // verbosity or below.
            if (logger.level <= 3) {
                Log.d(tag, message, throwable)
            }
            // J is read under I's lock. When it is set, a throw from startWork becomes a retry
            // instead of a failure.
            synchronized(worker.I) {
                if (worker.J) {
                    logger.debug(tag, "Constraints were unmet, Retrying.")
                    worker.K.set(RetryResult())
                } else {
                    worker.K.set(FailureResult())
                }
            }
        }
    }
*/

/* Left out (first commit, not compiled; see README)
    private fun saveJoinedStrings() {
        val repo = target as PreferenceQueue
        @Suppress("UNCHECKED_CAST")
        val queue = repo.queue as ArrayDeque<String>
        // The whole queue is written under its lock, so no entry is added or removed mid-write.
        synchronized(queue) {
            val editor = (repo.preferences as SharedPreferences).edit()
            val joined = StringBuilder()
            // Every entry, the last included, is followed by the separator: ["a","b"] with ","
            // gives "a,b,". An empty queue stores "".
            queue.forEach { str ->
                joined.append(str).append(repo.separator as String)
            }
            // commit() writes synchronously on the calling thread.
            editor.putString(repo.key as String, joined.toString()).commit()
        }
    }
*/

    override fun run() {
        when (taskId) {
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            // 1, 2, 6, 7, 8: androidx.activity (ReportFullyDrawnExecutorImpl, FullyDrawnReporter), lifecycle-process and WorkManager keep their own.
/* Left out: cases 5 (androidx.core's ActivityRecreator) and 9 (WorkManager's ConstraintTrackingWorker) read those libraries' private members under minified names; the libraries run their own.
            5 -> {
                val activity = target as Activity
                if (activity.isFinishing) return

                val sdk = Build.VERSION.SDK_INT
                var handled = false

                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate()
                    return
                }

                // Only API 26 and 27 relaunch through the reflective method. Lower levels keep the
                // lifecycle callbacks but still call recreate().
                val afterO = sdk == 26 || sdk == 27
                val launchFeatures = ActivityRecreateReflection.relaunchMethod
                val pauseResumeExecutor = ActivityRecreateReflection.performPauseMethod

                // Without the needed reflective handles, the plain recreate() is the only path.
                if ((afterO && launchFeatures == null) ||
                    (pauseResumeExecutor == null && ActivityRecreateReflection.performStopMethod == null)
                ) {
                    activity.recreate()
                    return
                }

                try {
                    val token = ActivityRecreateReflection.tokenField.get(activity)
                    val instrumentation =
                        if (token != null) ActivityRecreateReflection.mainThreadField.get(activity) else null
                    if (token != null && instrumentation != null) {
                        val app = activity.application
                        val callbacks = LifecycleCallbacks(activity)
                        // The callbacks are registered before the relaunch so they see the new
                        // instance.
                        app.registerActivityLifecycleCallbacks(callbacks)
                        ActivityRecreateReflection.mainHandler.post(RecreateStep(callbacks, token, 1))
                        try {
                            if (afterO) {
                                launchFeatures!!.invoke(instrumentation, token, null, null, 0, false, null, null, false, false)
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            // Step 2 is posted in finally, so cleanup is queued even when the
                            // relaunch throws.
                            ActivityRecreateReflection.mainHandler.post(RecreateStep(app, callbacks, 2))
                        }
                        // This is reached only without an exception. Any throw above leaves
                        // handled false and falls back to recreate().
                        handled = true
                    }
                } catch (e: Throwable) {
                    // Ignore, fallback below
                }

                if (!handled) {
                    activity.recreate()
                }

                return
            }
/* Left out (first commit, not compiled; see README)
            6 -> {
                val state = target as ProcessLifecycleOwner
                // F records that ON_PAUSE was sent. ON_STOP below is dispatched only after it, and
                // G records the stop.
                if (state.E == 0) {
                    state.F = true
                    state.I.e(Lifecycle.Event.ON_PAUSE)
                }
                if (state.D == 0 && state.F) {
                    state.I.e(Lifecycle.Event.ON_STOP)
                    state.G = true
                }
            }
            7 -> releaseResources()
            8 -> {
                val worker = target as CoroutineWorker
                // Does nothing unless I's value is CancelledState.
                if (worker.I.value is CancelledState) {
                    worker.H.e(null)
                }
            }
*/
            9 -> startDelegateWork()
*/
            10 -> {
                val mainActivity = target as MainActivity
                val binding = mainActivity.binding as MainActivityBindingBase
                binding.avatarImage.alpha = 0f

                val layoutParams = binding.avatarImage.layoutParams as ViewGroup.MarginLayoutParams
                // The avatar starts below its place by bottom margin plus height, e.g. 16 + 48 =
                // 64 px. It then fades in and slides up over 1000 ms.
                binding.avatarImage.translationY = layoutParams.bottomMargin.toFloat() + layoutParams.height

                binding.avatarImage
                    .animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(1000)
                    .start()
            }
            11 -> {
                val fragment = target as LoginFragment
                val binding = fragment.binding as ActivityLoginBinding
                // The card is shifted one container width along X before it becomes visible.
                binding.cardEmail.translationX = binding.root.width.toFloat()
                binding.cardEmail.visibility = View.VISIBLE
            }
            12 -> {
                val fragment = target as MessagesListFragment
                (fragment.binding as MessagesListBinding).recyclerView.scrollToPosition(0)
            }
            13 -> {
                val player = target as PlayerAdapter
                // Progress is reported only while playing; a null player or listener skips it.
                player.mediaPlayer?.takeIf { it.isPlaying }?.let {
                    player.listener?.onProgress(it.currentPosition)
                }
            }
            14 -> {
                val f = target as AnimatedVectorDrawableCompat
                f.start()
            }
            15 -> (target as ExpandableTextView).toggle()
            16 -> RequiredFieldTextInputEditText.hideEndIcon(target as RequiredFieldTextInputEditText)
            17 -> BreadCrumbView.scrollToEnd(target as RecyclerView)
            18 -> {
                val fragment = target as NewsDetailsDialogFragment
                val scrollView = fragment.binding.scrollView
                val fabHeight = fragment.fab.height
                val fabMargins = fragment.fab.layoutParams as? ViewGroup.MarginLayoutParams
                // Bottom padding is fab height plus its bottom margin, e.g. 56 + 16 = 72 px.
                // Params without margins count as 0.
                scrollView.setPadding(
                    scrollView.paddingLeft,
                    scrollView.paddingTop,
                    scrollView.paddingRight,
                    fabHeight + (fabMargins?.bottomMargin ?: 0)
                )
            }
            19 -> {
                val dialog = target as SelectionBottomSheetDialog<*>
                val recyclerView = dialog.binding.recyclerView
                val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                // The list's bottom margin tracks the done bar's current height, so it must run
                // after that bar is laid out.
                layoutParams.bottomMargin = dialog.footerBinding?.root?.height ?: 0
                recyclerView.layoutParams = layoutParams
            }
/* Left out (first commit, not compiled; see README)
            20 -> {
                val configuration = target as SdkConfiguration
                (InternalLoggerHolder.current as? InternalLogHandler)?.applyConfiguration(configuration)
            }
            21 -> {
                val writer = target as LogEventWriter
                writer.write(SignalEvent())
            }
            22 -> {
                val reader = target as NdkCrashReader
                val rootDir = reader.crashDirectory
                // finishReading runs only when the directory exists, but then always, even after a
                // SecurityException.
                if (FileUtils.existsSafely(rootDir)) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val files = FileUtils.safeCall(rootDir, null, FileOperations.LIST_FILES) as Array<File>?
                        files?.forEach { file ->
                            when (file.name) {
                                "crash_log" -> reader.crashLog = FileUtils.readTextSafely(file)
                                "last_view_event" -> reader.lastViewEvent = NdkCrashReader.readFile(file, reader.fileReader)
                                "network_information" -> reader.networkInformation = NdkCrashReader.readFile(file, reader.fileReader)
                                "user_information" -> reader.userInformation = NdkCrashReader.readFile(file, reader.fileReader)
                            }
                        }
                    } catch (e: SecurityException) {
                        ParcelReader.logError(reader.internalLogger, "Error while trying to read the NDK crash directory", e, 4)
                    } finally {
                        reader.finishReading()
                    }
                }
            }
            23 -> {
                val dispatcher = target as Dispatcher
                (dispatcher.queue as TaskQueue).enqueue(f0_2(19, dispatcher))
            }
            25 -> {
                val helper = target as SideSheetHolder
                // The flag is cleared first so a new settle step can be scheduled.
                helper.settling = false
                val behavior = helper.behavior as SideSheetBehavior<*>
                val viewDragHelper = behavior.i
                // While the drag helper still settles, another step is scheduled. Otherwise s is
                // applied only when h is 2.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    helper.continueSettling(helper.targetState)
                } else {
                    val sideSheetBehavior = helper.behavior as SideSheetBehavior<*>
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(helper.targetState)
                    }
                }
            }
            26 -> {
                val session = target as SearchSession
                session.setExpanded(true)
            }
            27 -> {
                val session = target as FilterSession
                val isShowing = session.autoCompleteView.isPopupShowing
                // The expanded state and the stored flag both mirror whether the popup is showing.
                session.setExpanded(isShowing)
                session.popupShowing = isShowing
            }
            28 -> {
                val checker = target as Checker
                checker.check(false)
            }
            else -> saveJoinedStrings()
*/
            // 20, 21, 23, 25-28: Datadog and material (SideSheetBehavior, the dropdown end icon) keep their own.
            // 22: Datadog's NDK crash reader keeps its own.
            // 3, 4, 24 and the rest: Firebase Messaging keeps its own (its preferences queue's sync).
        }
    }
}
