package app.collect.state

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.paging2.IntKeyPageSource
import app.paging2.StringKeyPageSource

/**
 * A page source's stored retry: repeats the failed load with its params and callback. Kind 1 a
 * following int-keyed page, 2 the first int-keyed page, 3 a following string-keyed page, 4 the
 * first string-keyed page.
 */
@Suppress("UNCHECKED_CAST")
class RetryLambda(
    private val kind: Int,
    private val source: Any,
    private val params: Any,
    private val callback: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (source as IntKeyPageSource).loadAfter(params as LoadParams<Int>, callback as LoadCallback<Int, Any>)
            2 -> (source as IntKeyPageSource).loadInitial(params as LoadInitialParams<Int>, callback as LoadInitialCallback<Int, Any>)
            3 -> (source as StringKeyPageSource).loadAfter(params as LoadParams<String>, callback as LoadCallback<String, Any>)
            else -> (source as StringKeyPageSource).loadInitial(params as LoadInitialParams<String>, callback as LoadInitialCallback<String, Any>)
        }
    }
}
