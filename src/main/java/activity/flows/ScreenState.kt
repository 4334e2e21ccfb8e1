package activity.flows

/** The steps the start's screen state goes through (EmitStartState, StateEmitter). */
enum class ScreenState {
    INITIAL,
    LOADING,
    SETUP,
    READY,
}
