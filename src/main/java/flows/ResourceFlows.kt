package flows

import app.core.ErrorResource
import app.core.Resource
import app.core.SuccessResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/** Runs [onError] on each error the flow gives, passing every value on. */
fun <T> Flow<Resource<T>>.handleErrors(onError: (ErrorResource<T>) -> Unit): Flow<Resource<T>> =
    onEach { if (it is ErrorResource) onError(it) }

/** Only the successes of the flow. */
fun <T> Flow<Resource<T>>.filterSuccess(): Flow<SuccessResource<T>> = filterIsInstance()

/** The data each success holds. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<SuccessResource<T>>.mapData(): Flow<T> = map { it.data as T }

/** The flow as a state held in [scope] from now on, [initial] until its first value. */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initial: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, initial)
