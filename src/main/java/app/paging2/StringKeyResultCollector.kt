/*
 * Handles each result of a later page load. Success clears the retry action, sends the processed
 * items and next key to the callback, and posts success. An error stores a retry action and posts
 * a copy of the error, and any other result posts loading. This collector posts only to
 * networkState and leaves refreshState as it is.
 */
package app.paging2

import app.collect.state.RetryLambda
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import kotlinx.coroutines.flow.FlowCollector

class StringKeyResultCollector(
    private val repository: StringKeyPageSource,
    private val callback: LoadCallback<String, Any>,
    private val params: LoadParams<String>
) : FlowCollector<Resource2<*>> {

    override suspend fun emit(value: Resource2<*>) {
        handleResult(value)
    }

    suspend fun handleResult(result: Resource2<*>) {
        when (result) {
            is SuccessResource -> {
                repository.retry = null
                val items = repository.toItems(result.data!!)
                val finalItems = repository.postProcess(items)
                // A blank next key becomes null, which tells the paging library that no page
                // follows this one.
                @Suppress("UNCHECKED_CAST")
                callback.onResult(
                    finalItems as List<Any>,
                    repository.itemKeyOf(result.data!!).ifBlank { null }
                )
                repository.networkState.postValue(SuccessResource(null))
            }

            is ErrorResource -> {
                // The retry is built from this load's params and callback, so each failed page
                // replaces the stored retry with its own.
                repository.retry = RetryLambda(3, repository, params, callback)
                repository.networkState.postValue(
                    ErrorResource(
                        null, message = result.message,
                        errorCode = result.errorCode
                    )
                )
            }

            else -> {
                repository.networkState.postValue(LoadingResource(null))
            }
        }
    }
}
