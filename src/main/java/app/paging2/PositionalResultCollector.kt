package app.paging2

import app.collect.state.RetryLambda
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import initial.LoadInitialParams
import kotlinx.coroutines.flow.FlowCollector
import coroutine.CoroutineUtils

/**
 * Handles the first page, updating both networkState and refreshState so a refresh indicator
 * follows the first load.
 */
class PositionalResultCollector(
    private val repository: StringKeyPageSource,
    private val callback: CoroutineUtils,
    private val params: LoadInitialParams
) : FlowCollector<Resource2> {

    override suspend fun emit(value: Resource2) {
        handleResult(value)
    }

    private suspend fun handleResult(result: Resource2) {
        when (result) {
            is SuccessResource -> {
                val items = repository.toItems(result.data!!)
                val finalItems = repository.postProcess(items)
                // An empty first page skips the callback, but the states are still set to success.
                if(finalItems.isNotEmpty()){
                    callback.onInitialResult(
                        repository.itemPositionOf(result.data!!),
                        repository.itemKeyOf(result.data!!).ifBlank { null },
                        finalItems
                    )
                }

                // Both states receive the same instance
                val success = SuccessResource()
                repository.networkState.postValue(success)
                repository.refreshState.postValue(success)
            }

            is ErrorResource -> {
                // Unlike the page collector, success here never clears retry, so an old retry can
                // stay after a later success.
                repository.retry = RetryLambda(4, repository, params, callback)
                val error = ErrorResource(
                    errorMessage = result.errorMessage,
                    errorCode = result.errorCode
                )
                repository.networkState.postValue(error)
                repository.refreshState.postValue(error)
            }

            else -> {
                val loading = LoadingResource()
                repository.networkState.postValue(loading)
                repository.refreshState.postValue(loading)
            }
        }
    }
}
