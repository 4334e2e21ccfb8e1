package app.core

/**
 * Message, code and string resource default to empty or 0 when not given.
 */
data class ErrorResource(
    private val data: Any?,
    val message: String = "",
    val errorCode: Int = 0,
    val stringRes: Int = 0
) : Resource2() {
    override fun getData(): Any? {
        return data
    }

    override fun toString(): String {
        return "Error(data=$data, message=$message, errorCode=$errorCode, stringRes=$stringRes)"
    }
}
