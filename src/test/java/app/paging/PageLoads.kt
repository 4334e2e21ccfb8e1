/*
 * Turns the callback-based initial load of an IntKeyPageSource into a blocking call that returns
 * the first page's items and its next key.
 */
package app.paging

import androidx.paging.PageKeyedDataSource
import app.paging2.IntKeyPageSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The first page a source gives for a requested load size, with its next key. */
fun IntKeyPageSource.firstPage(requestedLoadSize: Int = 60): Pair<List<Any>, Int?> {
    val done = CountDownLatch(1)
    // If no full result arrives within 10 seconds, the empty list with next key -1 is returned.
    var page: Pair<List<Any>, Int?> = emptyList<Any>() to -1
    loadInitial(PageKeyedDataSource.LoadInitialParams(requestedLoadSize, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Any>() {
        override fun onResult(data: List<Any>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {
            page = data to nextPageKey; done.countDown()
        }
        // The variant without position and count is ignored, so a result delivered through it also
        // leaves the default.
        override fun onResult(data: List<Any>, previousPageKey: Int?, nextPageKey: Int?) = Unit
    })
    done.await(10, TimeUnit.SECONDS)
    return page
}
