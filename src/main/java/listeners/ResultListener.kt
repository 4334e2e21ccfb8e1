package listeners

/** Receives one result (ConsumerAdapter hands it on to its callback). */
fun interface ResultListener {
    fun onResult(value: Any?)
}
