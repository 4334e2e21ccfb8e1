package app.forms2

import androidx.lifecycle.ViewModelStoreOwner as n2_2
import javax.net.ssl.SSLPeerUnverifiedException
/* Left out with case 20 below:
import wrapping.Wrappable
import wrapping.Wrapper
*/

/**
 * Casts the function's result to the shape chosen by caseIndex; a result of another type throws
 * ClassCastException.
 */
class DelegateFunction(private val function: () -> Any?, private val caseIndex: Int) : () -> Any? {
    fun provideResult(): n2_2 = function() as n2_2

    override fun invoke(): Any? {
        return when (caseIndex) {
            in 0..19 -> provideResult()
            /* Left out: case 20 (a library's state unboxing: Wrappable and Wrapper are no app types; nothing in the app builds DelegateFunction)
            20 -> {
                val state = function() as Wrappable
                // A Wrapper result is unwrapped; any other Wrappable is returned as it is.
                if (state is Wrapper) state.unwrap() else state
            }
            */
            21 -> (function() as Iterable<*>).toList()
            else -> try {
                // Only SSLPeerUnverifiedException becomes an empty list; other exceptions
                // propagate.
                function() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
        }
    }
}
