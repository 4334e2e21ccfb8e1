/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each value to it; equality and hash
 * follow the wrapped function, not the adapter instance.
 */
package app.classwork

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val kind: Int,
    val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, compared by its delegate
        // function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return this.function == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int = this.function.hashCode()

    override fun getFunctionDelegate(): Function<*> =
        this.function
}
