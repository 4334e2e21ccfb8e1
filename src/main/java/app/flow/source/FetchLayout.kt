package app.flow.source

class FetchLayout(private val dp: LayoutSource) : suspend () -> Any? {
    /**
     * Each call runs a fresh fetch; no result is kept between calls.
     */
    override suspend fun invoke(): Any? = dp.fetch()
}
