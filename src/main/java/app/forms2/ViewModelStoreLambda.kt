/*
 * Wraps a lazily resolved owner as a function that returns its ViewModelStore. The value is cast
 * to ViewModelStoreOwner on every call.
 */
package app.forms2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val owner: Lazy<*>, private val caseIndex: Int) : () -> Any? {
    fun provideViewModelStore(): ViewModelStore =
        (owner.value as ViewModelStoreOwner).viewModelStore

    override fun invoke(): Any? = provideViewModelStore()
}
