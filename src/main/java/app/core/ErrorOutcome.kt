/*
 * Holds a failed result's optional data, error code and message; hashCode combines all three, so
 * with null data, message "" and errorCode 5 it gives (0*31 + 0)*31 + 5 = 5.
 */
package app.core

data class ErrorOutcome<T>(
    private val data: T?,
    private val errorCode: Int,
    private val message: String
) : ClassInfoResult<T>() {
    override fun getData(): T? {
        return data
    }

    override fun getErrorCode(): Int {
        return errorCode
    }

    override fun getErrorMessage(): String {
        return message
    }

    override fun hashCode(): Int {
        return ((data?.hashCode() ?: 0) * 31 + message.hashCode()) * 31 + errorCode
    }

    override fun toString(): String {
        return "Error(data=$data, message=$message, errorCode=$errorCode)"
    }
}
