package app.core

/**
 * Loading state that may carry data already available.
 */
data class LoadingResource(
    private val data: Any?
) : Resource2() {
    override fun getData(): Any? {
        return data
    }

    override fun toString(): String {
        return "Loading(data=$data)"
    }
}
