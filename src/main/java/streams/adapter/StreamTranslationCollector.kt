package streams.adapter

import text.StringFormatter
import android.view.View
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.sanardo.R
import de.StreamUi
import app.ui.AppUtils

/**
 * Handles translation results for a stream item: toggles the progress bar and,
 * on success, shows a snackbar and refreshes the item in the adapter.
 */
class StreamTranslationCollector(private val fragment: StreamsFragment) {

    /**
     * Any result that is neither success nor error, such as loading, shows the progress bar.
     * Success and error both hide it.
     */
    suspend operator fun invoke(result: Resource2<*>) {
        if (result is SuccessResource) {
            // This cast throws if the success data is not a StreamUi.
            val data = result.data as StreamUi
            fragment.binding.progress.visibility = View.GONE
            AppUtils.showDefaultSnackbar(
                fragment.binding.root,
                String.format(
                    fragment.resources.getString(R.string.success_translating_post),
                    StringFormatter.postTypeLabel(data.postType)
                ),
                false,
                14
            )
            // Find the item in the adapter and notify
            val list = fragment.adapter.currentList ?: return
            // The item is looked up by id. A null list or a missing id (index -1) skips the
            // refresh, but the snackbar has already been shown.
            val index = list.indexOfFirst { it.id == data.id }
            if (index >= 0) {
                val item = list[index]
                // The item at that position must still carry the same id before it is refreshed.
                if (item != null && item.id == data.id) fragment.adapter.notifyItemChanged(index)
            }
        }
        if (result !is ErrorResource && result !is SuccessResource) {
            fragment.binding.progress.visibility = View.VISIBLE
        }
        if (result is ErrorResource) {
            fragment.binding.progress.visibility = View.GONE
        }
    }
}
