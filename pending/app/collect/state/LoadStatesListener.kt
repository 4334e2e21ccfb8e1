package app.collect.state

import app.collect.state.PagingPresenter

class LoadStatesListener(
    private val host: PagingPresenter<*, *>
) : Function1<LoadStates, Unit> {
    /**
     * The first emission is always skipped, so only a later refresh that has settled (not
     * loading) allows state restoration.
     */
    private var firstEmission = true

    override fun invoke(loadStates: LoadStates) {
        if (firstEmission) {
            firstEmission = false
        } else if (loadStates.source.refresh is NotLoading) {
            // The listener then removes itself, so restoration is allowed at most once per
            // listener.
            host.allowStateRestoration()
            // Stop listening once the refresh has settled.
            host.differ.presenter.stateTracker.listeners.remove(this)
        }
    }
}
