/*
 * Describes a thrown failure by its message alone: the error code is fixed at 99999 and data is
 * always null.
 */
package app.core

data class ExceptionOutcome<T>(
    private val message: String
) : ClassInfoResult<T>() {
    private val errorCode = 99999
    private val data: T? = null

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
        // Only message varies between instances, so with message "" the result is (99999*31 +
        // 0)*31 + 0 = 96099039.
        return (errorCode * 31 + message.hashCode()) * 31 + (data?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Exception(errorCode=$errorCode, message=$message, data=$data)"
    }
}
