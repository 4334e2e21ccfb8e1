/*
 * Wraps successful data with an empty message and string resource id 0. Null data hashes to 0, and
 * a data hash h gives 961h.
 */
package app.core

data class SuccessResource<T>(
    private val data: T?,
) : Resource2<T>() {
    private val message = ""
    private val stringRes = 0

    override fun getData(): T? {
        return data
    }

    override fun hashCode(): Int {
        return ((data?.hashCode() ?: 0) * 31 + message.hashCode()) * 31 + stringRes
    }

    override fun toString(): String {
        return "Success(data=$data, message=$message, stringRes=$stringRes)"
    }
}
