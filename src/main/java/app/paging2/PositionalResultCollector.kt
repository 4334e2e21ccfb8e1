/*
 * Handles each result of an initial page load from a StringKeyPageSource. Success hands the
 * processed items to the paging callback and marks both load states as successful. An error stores
 * a retry action and posts the error to both states, and anything else posts loading to both. emit
 * just forwards to handleResult, so the collector can be passed straight to a flow's collect.
 */
package app.paging2

import app.collect.state.RetryLambda
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import kotlinx.coroutines.flow.FlowCollector

class PositionalResultCollector(
    private val repository: StringKeyPageSource,
    private val callback: LoadInitialCallback<String, Any>,
    private val params: LoadInitialParams<String>
) : FlowCollector<Resource2<*>> {

    override suspend fun emit(value: Resource2<*>) {
        handleResult(value)
    }

    suspend fun handleResult(result: Resource2<*>) {
        when (result) {
            is SuccessResource -> {
                @Suppress("UNCHECKED_CAST")
                val items = repository.toItems(result.data!!)
                // onResult then receives the items, position 0, itemPositionOf as the total count,
                // no previous key, and itemKeyOf as the next key; a blank key becomes null, which
                // ends paging.
                val finalItems = repository.postProcess(items)
                // An empty first page is a result too: the list shows it (no rows), and the states are set to success.
                callback.onResult(
                    finalItems as List<Any>, 0,
                    repository.itemPositionOf(result.data!!), null,
                    repository.itemKeyOf(result.data!!).ifBlank { null },
                )

                // Both states receive the same instance
                val success = SuccessResource(null)
                // postValue is needed because this runs on the IO dispatcher; posts made in quick
                // succession may coalesce, so observers see only the last one.
                repository.networkState.postValue(success)
                repository.refreshState.postValue(success)
            }

            is ErrorResource -> {
                // The retry action is built from these initial params and callback and stored on
                // the source for callers to invoke.
                repository.retry = RetryLambda(4, repository, params, callback)
                // The failed data is dropped; only the message and error code are carried over.
                val error = ErrorResource(
                    null, message = result.message,
                    errorCode = result.errorCode
                )
                repository.networkState.postValue(error)
                repository.refreshState.postValue(error)
            }

            else -> {
                val loading = LoadingResource(null)
                repository.networkState.postValue(loading)
                repository.refreshState.postValue(loading)
            }
        }
    }
}
