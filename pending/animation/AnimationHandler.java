/*
 * Holds animation frame state in public fields and has no logic: a thread-local slot, a callback
 * map and list, a last frame time and a scheduled flag.
 */
package animation;

import work.WorkDatabase;

import java.util.ArrayList;

import maps.CallbackMap;

public final class AnimationHandler {
    public static final ThreadLocal threadInstance = new ThreadLocal();
    public VsyncFrameCallback frameCallback;
    public final CallbackMap callbackQueue = new CallbackMap();
    public final ArrayList pendingCallbacks = new ArrayList();
    public final WorkDatabase frameHandler = new WorkDatabase(16, this);
    public long lastFrameTime = 0;
    public boolean isScheduled = false;
}
