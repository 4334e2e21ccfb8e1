package app.forms2

import androidx.lifecycle.ViewModelStore
import util.StringFormatter

/**
 * caseIndex is kept but not read; every call returns the owner's store.
 */
class ViewModelStoreLambda(private val owner: Lazy<*>, private val caseIndex: Int) : () -> Any? {
    fun provideViewModelStore(): ViewModelStore =
        StringFormatter.viewModelStoreOf(owner, "owner.viewModelStore")

    override fun invoke(): Any? = provideViewModelStore()
}
