/*
 * Wraps a successful result's data, with error code fixed at 0 and message "". The hash depends
 * only on data: a data hash h gives h*31*31 = 961h.
 */
package app.core

data class SuccessOutcome<T>(
    private val data: T?,
) : ClassInfoResult<T>() {
    private val errorCode = 0
    private val message = ""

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
        return ((data?.hashCode() ?: 0) * 31 + errorCode) * 31 + message.hashCode()
    }

    override fun toString(): String {
        return "Success(data=$data, errorCode=$errorCode, message=$message)"
    }
}
