package app.flow.source

import retrofit2.Response

class FetchLayout(private val dp: LayoutSource) : suspend () -> Response<Any?> {
    /**
     * Each call runs a fresh fetch; no result is kept between calls.
     */
    override suspend fun invoke(): Response<Any?> = dp.fetch() as Response<Any?>
}
