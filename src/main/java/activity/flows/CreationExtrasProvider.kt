/*
 * Supplies the activity's default view-model creation extras on demand; each index returns that
 * same value.
 */
package activity.flows

import androidx.activity.ComponentActivity

internal class CreationExtrasProvider(
    private val owner: ComponentActivity,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> owner.defaultViewModelCreationExtras
        1 -> owner.defaultViewModelCreationExtras
        else -> owner.defaultViewModelCreationExtras
    }
}
