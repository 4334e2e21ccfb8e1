package app.flow.source

class FetchLayoutRetry(private val dp: LayoutSource) : suspend () -> Any? {
    /**
     * Same body as FetchLayout; a separate class lets the two call sites be told apart.
     */
    override suspend fun invoke(): Any? = dp.fetch()
}
