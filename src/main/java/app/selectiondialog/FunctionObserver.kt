/*
 * Adapts a function to a LiveData Observer and forwards each change to it. Equality and hash come
 * from the wrapped function, so two wrappers of the same function count as equal.
 */
package app.selectiondialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val id: Int, private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        when(id) {
            0 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> =
        when(id) {
            0 -> function
            else -> function
        }

    /**
     * This is equal to any Observer that is also a FunctionAdapter whose delegate equals this
     * function. Both id branches are the same, so the id never changes the result.
     */
    override fun equals(other: Any?): Boolean {
        return when (id) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

    }


    override fun hashCode(): Int {
        return when (id) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    /** An observer without an id of its own (id 0): both ids behave the same. */
    constructor(function: (Any?) -> Unit) : this(0, function)
}
