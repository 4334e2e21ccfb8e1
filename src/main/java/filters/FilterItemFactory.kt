package filters

import androidx.lifecycle.LiveData
import app.core.Resource2
import app.home.sections.IdentifiedName
import app.paging2.IntKeyPageSource

/**
 * The mapper the media list view models are built with; its states read a paging factory's
 * latest source (switchMap over the factory's sourceLiveData).
 */
class FilterItemFactory {
    /** A school as the settings screen's school picker lists it. */
    fun toIdentifiedName(name: String, id: Long) = IdentifiedName(name, id)

    companion object {
        @JvmField
        val NETWORK_STATE: (Any?) -> LiveData<Resource2<*>> = { (it as IntKeyPageSource).networkState }

        @JvmField
        val REFRESH_STATE: (Any?) -> LiveData<Resource2<*>> = { (it as IntKeyPageSource).refreshState }
    }
}
