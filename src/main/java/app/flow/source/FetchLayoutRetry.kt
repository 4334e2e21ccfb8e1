/*
 * Identical fetch wrapper; CollectorPipeline passes it on the non-local path.
 */
package app.flow.source

import retrofit2.Response

class FetchLayoutRetry<A>(private val dp: LayoutSource<A, *, *, *>) : suspend () -> Response<A> {
    override suspend fun invoke(): Response<A> = dp.fetch()
}
