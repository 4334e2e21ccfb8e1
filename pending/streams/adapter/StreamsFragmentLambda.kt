/*
 * Passes one payload to a StreamsFragment according to the action id fixed at construction. A page
 * goes to the fragment's adapter, and a reload goes to the view model's list actions. Any other id
 * treats the payload as a Badge and shows its count as a plural post label. Payloads are cast
 * unchecked, so a payload of the wrong type throws ClassCastException.
 */
package streams.adapter

import app.badges2.Badge
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.sanardo.R
import paging.ItemPage

class StreamsFragmentLambda(
    val fragment: StreamsFragment,
    val actionId: Int,
) : (Any) -> Unit {

    override operator fun invoke(data: Any) {
        when (actionId) {
            ACTION_SUBMIT_PAGE -> {
                val page = data as ItemPage
                fragment.adapter.submitPage(page)
            }

            ACTION_RELOAD -> fragment.streamsViewModel.listActions.reload()

              else -> {
                val count = (data as Badge).count
                  fragment.binding.tvCreatePost.text = fragment.resources.getQuantityString(R.plurals.post_count, count, count)
              }

        }
    }

    companion object {

        const val ACTION_SUBMIT_PAGE = 0
        const val ACTION_RELOAD = 1
    }
}
