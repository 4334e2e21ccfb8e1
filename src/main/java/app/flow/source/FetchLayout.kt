/*
 * Wraps a source's fetch as a suspending, no-argument function object.
 */
package app.flow.source

import retrofit2.Response

class FetchLayout<A>(private val dp: LayoutSource<A, *, *, *>) : suspend () -> Response<A> {
    override suspend fun invoke(): Response<A> = dp.fetch()
}
