/*
 * Holds a failed result's optional data, message, error code and string resource id; unset numbers
 * default to 0.
 */
package app.core

data class ErrorResource<T>(
    private val data: T?,
    val message: String = "",
    val errorCode: Int = 0,
    val stringRes: Int = 0
) : Resource2<T>() {
    override fun getData(): T? {
        return data
    }

    override fun toString(): String {
        return "Error(data=$data, message=$message, errorCode=$errorCode, stringRes=$stringRes)"
    }
}
