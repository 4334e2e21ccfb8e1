package app.core

data class SuccessResource(
    private val data: Any?,
) : Resource2() {
    private val message = ""
    private val stringRes = 0

    override fun getData(): Any? {
        return data
    }

    /**
     * Message and stringRes are fixed, so only data changes the hash.
     */
    override fun hashCode(): Int {
        return ((data?.hashCode() ?: 0) * 31 + message.hashCode()) * 31 + stringRes
    }

    override fun toString(): String {
        return "Success(data=$data, message=$message, stringRes=$stringRes)"
    }
}
