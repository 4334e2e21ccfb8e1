/*
 * Adapts a plain callback to ResultListener, passing each result straight through, nulls included.
 */
package activity.flows

import listeners.ResultListener

class ConsumerAdapter(private val kind: Int, private val callback: (Any?) -> Unit) : ResultListener {

    override fun onResult(value: Any?) {
        callback.invoke(value)
    }
}
