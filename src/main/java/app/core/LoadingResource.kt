/*
 * Marks a result still in progress, optionally carrying data that is already known.
 */
package app.core

data class LoadingResource<T>(
    private val data: T?
) : Resource2<T>() {
    override fun getData(): T? {
        return data
    }

    override fun toString(): String {
        return "Loading(data=$data)"
    }
}
