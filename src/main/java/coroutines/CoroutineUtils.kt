package coroutines

/** The flow helpers (onEach, launchIn) under the name the pages callback imports: one class, `app.flow.FlowSupport`. */
typealias CoroutineUtils = app.flow.FlowSupport
