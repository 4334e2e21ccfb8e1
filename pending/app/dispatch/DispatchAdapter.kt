/*
 * Routes many unrelated callback interfaces through one class whose behaviour depends on what
 * `target` holds: a service client, a weak view-timing map, a swipe or insets owner, an analytics
 * forwarder or session tracker, or a one-shot latch. Each secondary constructor fixes `kind` and
 * builds or stores `target`. Most methods ignore `kind` and cast `target` straight to the type
 * they need, so calling a method on an instance built for another purpose fails with
 * ClassCastException. The session path runs through `handleSessionTimeout` or `checkForeground`,
 * which both end in `startSession` on the same tracker. The latch path pairs a blocking `await` in
 * `checkForeground` with `release`, `onSuccess` or `onFailure`.
 */
package app.dispatch

import android.app.ActivityManager
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.MenuBuilder

import analytics.AnalyticsService
import analytics.AnalyticsTask
import analytics.EventLogger
import analytics.EventReceiver
import analytics.FeatureFlags
import analytics.LogForwarder
import analytics.SessionTracker

import api.ApiConnectionCallbacks
import api.ApiFailureListener

import app.chat.send.ChatUtils

import client.ClientConnectionCallbacks
import client.ConnectionFailedListener
import client.ConnectionReportCallback
import client.ServiceClient

import collection.SmallArrayMap

import com.google.android.gms.internal.measurement.b1_2
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.p9_2
import com.google.android.gms.internal.measurement.q7_2
import com.google.android.gms.internal.measurement.t0_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.crypto.tink.shaded.protobuf.i_2

import common.ConnectionResult

import app.di.TaggedDelegate

import events.OnEventCallback

import graphics.InsetValues

import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

import layout.PaddingValues

import monitoring.RumMonitorHandle

import sheet.DocumentResult
import sheet.InsetsCallback

import tasks.CanceledListener
import tasks.FailureListener
import tasks.StreamsAdapter

import telemetry.TelemetryHolder

import timing.ViewTiming

import tint.IconTintUtils

import tracking.ViewTracker

import util.ObjectUtils

import viewcompat.DateTimeViewHolder
import viewcompat.InsetsState
import viewcompat.ScaleViewHolder
import viewcompat.ThreadSelectedEvent
import viewcompat.ViewCompatHelper

import action.QuestionMatch

import widget.BaseBinding2
import widget.CheckableGroupRef

/**
 * `kind` is read only by `onMenuItemSelected`, `onApplyWindowInsets` and `checkForeground` to pick
 * a branch; every other method relies solely on the runtime type of `target`, so the constructor
 * used decides which methods can be called safely.
 */
class DispatchAdapter(
    @JvmField var kind: Int,
    @JvmField var target: Any?
) : ConnectionReportCallback, ClientConnectionCallbacks, ConnectionFailedListener, EventReceiver, StreamsAdapter, FailureListener, CanceledListener, DateTimeViewHolder, QuestionMatch, BaseBinding2, ViewTracker, CheckableGroupRef, MenuBuilder.Callback {
    /**
     * Kind 1 keeps the monitor handle itself as the target.
     */
    constructor(rumMonitor: RumMonitorHandle) : this(
        kind = 1,
        target = rumMonitor,
    )

    /**
     * Kind 0 reads `TelemetryHolder.telemetry`, then stores a new `TaggedDelegate(null)` as the
     * target; the argument passed in is not kept.
     */
    constructor(telemetry: Any?) : this(
        kind = 0,
        target = run {
            val currentTelemetry: i_2 = TelemetryHolder.telemetry
            TaggedDelegate(null)
        },
    )

    /**
     * Kind 10 passes the task through `IconTintUtils.checkNotNull` before storing it as the
     * target.
     */
    constructor(s: AnalyticsTask) : this(
        kind = 10,
        target = s.also { s: AnalyticsTask -> IconTintUtils.checkNotNull(s) },
    )

    /**
     * Kind 14 stores a fresh latch with count 1. The first `release`, `onSuccess` or `onFailure`
     * opens it for `checkForeground`, and later count-downs have no effect because a latch never
     * goes below zero.
     */
    constructor(p: ChatUtils) : this(
        kind = 14,
        target = CountDownLatch(1),
    )

    /**
     * Kinds 3 and 23 get no target, and every other kind gets a weak map for
     * `startTiming`/`stopTiming`. Because keys are held weakly, a view's timing entry disappears
     * once the view itself is garbage collected.
     */
    constructor(kind: Int) : this(
        kind = kind,
        target = if (kind == 3 || kind == 23) null else WeakHashMap<Any, Any>(),
    )

    /**
     * Kind 20 keeps the toggle group as the target.
     */
    constructor(group: MaterialButtonToggleGroup) : this(
        kind = 20,
        target = group,
    )

    /**
     * A status code of 0 connects the client using its own request arguments. Any other code goes
     * to the client's failure listener; if no listener is set, the result is dropped.
     */
    override fun onResult(connectionResult: ConnectionResult) {
        if (connectionResult.statusCode == 0) {
            (target as ServiceClient).also { target: ServiceClient -> target.connectService(null, target.requestArguments()) }
            return
        } else (target as ServiceClient).failedListener?.dispatchResult(connectionResult)
    }

    /**
     * Duration is the current `nanoTime` minus the stored start. For example, a start of 1_000 and
     * a current time of 4_500 give 3_500, and a missing start gives 0. A view with no entry is
     * ignored. `startNanos` is left unchanged here; only `running` is cleared, and only when
     * `resetOnStop` is set.
     */
    fun stopTiming(view: Any) {
        val timing = (target as java.util.WeakHashMap<Any, ViewTiming?>)[view]
        if (timing != null) {
            val start = timing.startNanos
            timing.durationNanos = if (start != null) System.nanoTime() - start else 0L
            if (timing.resetOnStop) {
                timing.running = false
            }
        }
    }

    /**
     * Adds a timing entry on first sight of a view. `startNanos` is filled only while it is still
     * null, so repeated starts keep the earliest start time. A view already mapped to null stays
     * null and is skipped.
     */
    fun startTiming(view: Any) {
        val map = target as java.util.WeakHashMap<Any, ViewTiming>
        val timing: ViewTiming?
        if (map.containsKey(view)) timing = map[view] else {
            timing = ViewTiming(System.nanoTime())
            map[view] = timing
        }
        if (timing != null && timing.startNanos == null) {
            timing.startNanos = System.nanoTime()
        }
    }

    /**
     * Registration happens at most once per callback. The duplicate check and the add run under
     * one lock on `threadState.e`, so two threads cannot both insert the same callback. The list
     * holds pairs of the callback and its `b1_2` wrapper, and only the first element is compared.
     */
    fun registerEventListener(eventListener: OnEventCallback) {
        val threadState = target as e1_2
        val listener: b1_2
        synchronized(threadState.e) {
            for (index in 0..<threadState.e.size) {
                if (eventListener == (threadState.e[index] as Pair<*, *>).first) {
                    Log.w(threadState.a, "OnEventListener already registered.")
                    return
                }
            }
            listener = b1_2(eventListener)
            threadState.e.add(Pair(eventListener, listener))
        }
        // A direct registration through `h` is tried first, outside the lock. The listed runtime
        // and remote exceptions are logged and fall through to the `t0_2` task handed to
        // `threadState.b`. Any other exception is rethrown. When `h` is null, the task path is
        // used straight away.
        if (threadState.h != null) {
            try {
                threadState.h.registerOnMeasurementEventListener(listener)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException, is IllegalStateException,
                    is NetworkOnMainThreadException, is NullPointerException, is SecurityException,
                    is UnsupportedOperationException ->
                        Log.w(threadState.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                    else -> throw e
                }
            }
        }
        threadState.b(t0_2(threadState, listener, 1))
    }

    /**
     * Only a null or empty event name is accepted, because `TextUtils.isEmpty` is true for both.
     * The bundle is then recorded as an `_err` event with origin `auto` at the current wall-clock
     * time. A non-empty name throws.
     */
    override fun onEvent(str: String?, bundle: Bundle?) {
        if (!TextUtils.isEmpty(str)) {
            throw IllegalStateException("Unexpected call on client side")
        } else (target as EventLogger).let {
            it.recordEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis())
        }
    }

    // Slides the view out towards the swipe side and hides it.
    override fun onDismissView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.s(view)
        if (canDismiss) {
            val viewRegistry: WeakHashMap<*, *> = ThreadSelectedEvent.viewRegistry
            var towardsStart = ScaleViewHolder.layoutDirection(view) == 1
            val direction = behavior.e
            // After this line, `towardsStart` is true for direction 0 in an RTL layout or
            // direction 1 in an LTR layout; any other direction value yields false. For example,
            // LTR with direction 1 gives true and an offset of minus the width.
            towardsStart = direction == 0 && towardsStart || direction == 1 && !towardsStart
            val width = view.width
            // Offsetting by the full width puts the view entirely outside its original bounds;
            // alpha 0 hides it in case it still overlaps. The listener, if any, is told only after
            // both changes.
            if (towardsStart) {
                view.offsetLeftAndRight(-width)
            } else {
                view.offsetLeftAndRight(width)
            }
            view.alpha = 0.0f
            val listener = behavior.b
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Reads two string columns from the query on `source.a` into a map, using column 0 as the key
     * and column 1 as the value; a later row with the same key overwrites an earlier one. A null
     * cursor or zero rows returns an immutable empty map.
     */
    fun readMap(): Any {
        val source = target as i3_2
        val cursor = source.a.query(source.b, i3_2.i, null, null, null)
        if (cursor == null) {
            return Collections.emptyMap<Any?, Any?>()
        }
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<Any?, Any?>()
            }
            // Small result sets use the compact map.
            val values: MutableMap<Any?, Any?> = if (count <= 256) SmallArrayMap(count) else HashMap(count, 1.0f)
            while (cursor.moveToNext()) {
                values[cursor.getString(0)] = cursor.getString(1)
            }
            return values
        } finally {
            // Closing in `finally` covers the empty-result return and any exception thrown while
            // reading rows.
            cursor.close()
        }
    }

    /**
     * Maps physical left/right insets onto relative start/end. For example, in RTL with left 10
     * and right 30, start padding 8 becomes 38 and end padding 4 becomes 14. The bottom inset is
     * always added. `padding` is updated in place, and the insets are returned unconsumed.
     */
    override fun applyInsetsPadding(view: View, insets: InsetsState, padding: PaddingValues): InsetsState {
        padding.bottom = insets.bottomInset() + padding.bottom
        val viewRegistry: Any? = ThreadSelectedEvent.viewRegistry
        val direction = ScaleViewHolder.layoutDirection(view)
        val left = insets.leftInset()
        val isRtl = direction == 1
        val right = insets.rightInset()
        padding.start += if (isRtl) right else left
        val start = padding.start
        padding.end += if (isRtl) left else right
        val end = padding.end

        ScaleViewHolder.setPaddingRelative(view, start, padding.top, end, padding.bottom)
        return insets
    }

    /**
     * Both branches only cast the target; the method returns false whatever the kind.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
        when (kind) {
            28 -> {
                val view = target as NavigationBarView
                val labelMode = NavigationBarView.H
            }
            else -> {
                target as NavigationView
            }
        }
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * Kind 15 keeps insets only when the app bar fits system windows, and otherwise stores null.
     * The equality check avoids a redraw decision and relayout when nothing changed. Drawing is
     * enabled only when `b0` is set and the top inset is positive. Insets are returned unconsumed,
     * so children still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsState): InsetsState {
        when (kind) {
            15 -> {
                val appBarLayout = target as AppBarLayout
                val viewRegistry: Any? = ThreadSelectedEvent.viewRegistry
                val applied = if (ViewCompatHelper.fitsSystemWindows(appBarLayout)) insets else null
                if (!ObjectUtils.areEqual(appBarLayout.J, applied)) {
                    appBarLayout.J = applied
                    val foreground = appBarLayout.b0
                    var drawsForeground = false
                    if (foreground != null && appBarLayout.getTopInset() > 0) {
                        drawsForeground = true
                    }
                    appBarLayout.setWillNotDraw(!drawsForeground)
                    appBarLayout.requestLayout()
                }
                return insets
            }
            // Kind 16 stores insets the same way, but consumes the system window insets so child
            // views do not apply them a second time.
            16 -> {
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                val viewRegistry: Any? = ThreadSelectedEvent.viewRegistry
                val applied = if (ViewCompatHelper.fitsSystemWindows(collapsingToolbarLayout)) insets else null
                if (!ObjectUtils.areEqual(collapsingToolbarLayout.g0, applied)) {
                    collapsingToolbarLayout.g0 = applied
                    collapsingToolbarLayout.requestLayout()
                }
                return insets.impl.consumeSystemWindowInsets()
            }
            // Kind 19 removes the previous callback from the behavior's `X` list before replacing
            // it, so the list never keeps a callback built from stale insets. The new callback is
            // attached to the current window.
            19 -> {
                val result = target as DocumentResult?
                val previousCallback = result!!.insetsCallback
                if (previousCallback != null) {
                    val behavior = result.behavior
                    val list = behavior.X
                    list.remove(previousCallback)
                }
                val result3 = target as DocumentResult?
                result3!!.insetsCallback = InsetsCallback(result3.contentView, insets)
                val result4 = target as DocumentResult?
                result4!!.insetsCallback.attachWindow(result4.getWindow())

                val result5 = target as DocumentResult?
                val behavior2 = result5!!.behavior
                val result6 = target as DocumentResult?
                val callback = result6!!.insetsCallback
                val list2 = behavior2.X
                // The contains check keeps the callback from being added twice when the list
                // already holds it.
                if (!list2.contains(callback)) {
                    list2.add(callback)
                }
                return insets
            }
            else -> {
                val scrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
                if (scrimInsetsFrameLayout.E == null) {
                    scrimInsetsFrameLayout.E = Rect()
                }
                scrimInsetsFrameLayout.E!![insets.leftInset(), insets.topInset(), insets.rightInset()] = insets.bottomInset()
                scrimInsetsFrameLayout.a(insets)
                val drawsForeground = !insets.impl.systemWindowInsets().equals(InsetValues.NONE) && scrimInsetsFrameLayout.D != null
                scrimInsetsFrameLayout.setWillNotDraw(!drawsForeground)
                val viewRegistry: Any? = ThreadSelectedEvent.viewRegistry
                ViewCompatHelper.postInvalidate(scrimInsetsFrameLayout)
                return insets.impl.consumeSystemWindowInsets()
            }
        }
    }

    // Picks the log channel from the level and the two flags, then logs with up to three arguments.
    fun logEvent(level: Int, str: String?, list: List<*>?, serviceSide: Boolean, reportable: Boolean) {
        // The level maps to a channel by `level - 1`. Level 1 uses debug and level 4 uses verbose.
        // Level 2 uses the error family and level 5 the warning family; in each family
        // `serviceSide` wins, then a false `reportable` picks the local variant, otherwise the
        // plain one. Any other level, such as 3 or 6, uses info. For example, level 5 with
        // `serviceSide` false and `reportable` true uses `warning`.
        val index = level - 1
        val channel =
            if (index != 0) {
                if (index != 1) {
                    if (index != 3) {
                        if (index != 4) {
                            AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                            (((target as LogForwarder).service) as AnalyticsService).logger.info
                        } else if (serviceSide) {
                            AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                            (((target as LogForwarder).service) as AnalyticsService).logger.serviceWarning
                        } else if (!reportable) {
                            AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                            (((target as LogForwarder).service) as AnalyticsService).logger.localWarning
                        } else {
                            AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                            (((target as LogForwarder).service) as AnalyticsService).logger.warning
                        }
                    } else {
                        AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                        (((target as LogForwarder).service) as AnalyticsService).logger.verbose
                    }
                } else if (serviceSide) {
                    AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                    (((target as LogForwarder).service) as AnalyticsService).logger.serviceError
                } else if (!reportable) {
                    AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                    (((target as LogForwarder).service) as AnalyticsService).logger.localError
                } else {
                    AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                    (((target as LogForwarder).service) as AnalyticsService).logger.error
                }
            } else {
                AnalyticsService.checkLogger((((target as LogForwarder).service) as AnalyticsService).logger)
                (((target as LogForwarder).service) as AnalyticsService).logger.debug
            }
        // A null list throws here because of `!!`. Lists of 1 to 3 elements use the matching call;
        // an empty list or one with more than 3 elements logs only the message. The position of
        // `str` differs between the three calls, so argument order must be kept when editing.
        val size = list!!.size
        if (size == 1) {
            channel.messageWithArg(list[0], str)
            return
        } else if (size != 2) {
            if (size != 3) {
                channel.message(str)
                return
            } else {
                channel.messageWithThreeArgs(str, list[0], list[1], list[2])
                return
            }
        } else {
            channel.messageWithTwoArgs(list[0], str, list[1])
            return
        }
    }

    fun checkForeground() {
        when (kind) {
            // Kind 13 marks a session start as pending when the session has expired at the current
            // time. It starts one right away only if this process's memory-state importance is
            // 100, the foreground value. Otherwise the pending flag stays set for the next
            // `handleSessionTimeout`.
            13 -> {
                val tracker = target as SessionTracker
                tracker.checkOnWorker()
                val service = tracker.service as AnalyticsService
                AnalyticsService.checkPreferences(service.preferences)
                if (service.preferences.isSessionExpired(System.currentTimeMillis())) {
                    AnalyticsService.checkPreferences(service.preferences)
                    service.preferences.sessionStartPending.set(true)
                    val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(runningAppProcessInfo)
                    if (runningAppProcessInfo.importance == 100) {
                        AnalyticsService.checkLogger(service.logger)
                        service.logger.verbose.message("Detected application was in foreground")
                        startSession(false, System.currentTimeMillis())
                    }
                }
            }
            else -> {
                // Every other kind blocks until the latch is counted down, and can throw
                // `InterruptedException`.
                val countDownLatch = target as CountDownLatch
                countDownLatch.await()
            }
        }
    }

    /**
     * Forwards to the target listener without inspecting the result.
     */
    override fun dispatchResult(result: ConnectionResult?) {
        (target as ApiFailureListener).dispatchResult(result)
    }

    override fun setCurrentState(state: Int) {
        (target as ApiConnectionCallbacks).setCurrentState(state)
    }

    override fun dispatchStop() {
        (target as ApiConnectionCallbacks).dispatchStop()
    }

    /**
     * Opens the kind-14 latch and wakes any thread blocked in `checkForeground`.
     */
    override fun release() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Expiry is tested before `lastEventTime` is overwritten with `timeMillis`. A pending flag set
     * here or by an earlier call starts a session, and `includeFlag` is passed on unchanged. The
     * session store is reset only when the `timeoutReset` flag is on.
     */
    fun handleSessionTimeout(includeFlag: Boolean, timeMillis: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorker()
        tracker.checkActive()
        val service = tracker.service as AnalyticsService
        AnalyticsService.checkPreferences(service.preferences)
        if (service.preferences.isSessionExpired(timeMillis)) {
            AnalyticsService.checkPreferences(service.preferences)
            service.preferences.sessionStartPending.set(true)
            p9_2.b()
            if (service.config.isFlagEnabled(null, FeatureFlags.timeoutReset)) {
                service.sessionStore().reset()
            }
        }
        AnalyticsService.checkPreferences(service.preferences)
        service.preferences.lastEventTime.set(timeMillis)
        AnalyticsService.checkPreferences(service.preferences)
        if (service.preferences.sessionStartPending.get()) {
            startSession(includeFlag, timeMillis)
        }
    }

    /**
     * Returns early when the service is disabled, leaving `lastEventTime` and any pending flag
     * untouched. The session id is whole seconds, so 5_250 ms gives 5. The id is written as the
     * `_sid` user property and to preferences, and the pending flag is cleared before the `_s`
     * event is recorded.
     */
    fun startSession(includeFlag: Boolean, timeMillis: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorker()
        val service = tracker.service as AnalyticsService
        if (!service.isEnabled()) {
            return
        }
        AnalyticsService.checkPreferences(service.preferences)
        service.preferences.lastEventTime.set(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        AnalyticsService.checkLogger(service.logger)
        service.logger.verbose.messageWithArg(elapsedRealtime, "Session started, time")
        val sessionId = timeMillis / 1000L
        AnalyticsService.checkEventLogger(service.eventLogger)
        service.eventLogger.setUserProperty(timeMillis, sessionId, "auto", "_sid")
        AnalyticsService.checkPreferences(service.preferences)
        service.preferences.sessionId.set(sessionId)
        AnalyticsService.checkPreferences(service.preferences)
        service.preferences.sessionStartPending.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        // `_aib` is added only when the `sessionStartMarker` flag is on and the caller passed
        // true. `checkForeground` always passes false.
        if (service.config.isFlagEnabled(null, FeatureFlags.sessionStartMarker) && includeFlag) {
            bundle.putLong("_aib", 1L)
        }
        AnalyticsService.checkEventLogger(service.eventLogger)
        service.eventLogger.recordEvent(timeMillis, bundle, "auto", "_s")
        p7_2.E.D.c() as q7_2
        // A stored non-empty extra is sent as `_ffr` in a separate `_ssr` event, with the same
        // timestamp as the session start.
        if (service.config.isFlagEnabled(null, FeatureFlags.sessionRollouts)) {
            AnalyticsService.checkPreferences(service.preferences)
            val storedValue = service.preferences.sessionExtra.get()
            if (!TextUtils.isEmpty(storedValue)) {
                val bundle1 = Bundle()
                bundle1.putString("_ffr", storedValue)
                AnalyticsService.checkEventLogger(service.eventLogger)
                service.eventLogger.recordEvent(timeMillis, bundle1, "auto", "_ssr")
            }
        }
    }

    /**
     * A failure opens the latch just like a success, so a waiter in `checkForeground` is released
     * either way.
     */
    override fun onFailure(exc: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(obj: Any?) {
        (target as CountDownLatch).countDown()
    }
}
