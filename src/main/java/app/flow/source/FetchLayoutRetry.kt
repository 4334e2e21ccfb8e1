package app.flow.source

import retrofit2.Response

class FetchLayoutRetry(private val dp: LayoutSource) : suspend () -> Response<Any?> {
    /**
     * Same body as FetchLayout; a separate class lets the two call sites be told apart.
     */
    override suspend fun invoke(): Response<Any?> = dp.fetch() as Response<Any?>
}
