/*
 * Supplies the ViewModel factory lazily. It resolves the store owner, uses that owner's default
 * factory when it has one, and otherwise falls back to the fragment's own default factory.
 */
package app.forms.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryLambda(
    private val owner: Fragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
    private val index: Int
) :
    () -> ViewModelProvider.Factory {

    /**
     * Reading ownerProvider.value resolves the lazy owner on the first call.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerProvider.value.let {
        (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: owner.defaultViewModelProviderFactory
    }
}
