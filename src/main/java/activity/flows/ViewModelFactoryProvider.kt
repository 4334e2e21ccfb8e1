/*
 * Returns the activity's default view-model factory for indexes 0, 2 and 4, and its view-model
 * store for 1, 3 and any other index.
 */
package activity.flows

import androidx.activity.ComponentActivity

internal class ViewModelFactoryProvider(
    private val owner: ComponentActivity,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> owner.defaultViewModelProviderFactory
        1 -> owner.viewModelStore
        2 -> owner.defaultViewModelProviderFactory
        3 -> owner.viewModelStore
        4 -> owner.defaultViewModelProviderFactory
        else -> owner.viewModelStore
    }
}
