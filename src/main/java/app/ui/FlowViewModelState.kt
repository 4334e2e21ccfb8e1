package app.ui

import kotlinx.coroutines.flow.update

/** Replaces the view model's state with what the reducer makes of the current one. */
fun <S> FlowViewModel<S>.setState(reducer: S.() -> S) = inputFlow.update(reducer)
