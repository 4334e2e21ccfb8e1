package app.ui

/** Handed the text the user wrote, when they send it. */
fun interface ErrorListener {
    fun handleData(data: String)
}
