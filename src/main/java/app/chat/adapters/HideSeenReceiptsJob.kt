package app.chat.adapters

import android.view.View
import kotlinx.coroutines.delay

// Hides the timestamp, seen marker and info button three seconds after they were shown
class HideSeenReceiptsJob(
    private val binding: MessageViewHolder,
    private val owner: MessagesAdapter
) {
    suspend fun run() {
        // Cancelling during this delay keeps the views shown.
        delay(3000)


        binding.binding.timestamp.visibility = View.GONE



        // The seen marker is hidden only when the seen-receipts flag is on; otherwise it is left
        // as it is.
        if (owner.viewModel.flagManager.isEnabled("rooms-messages-seen-receipts")) binding.binding.ivMarker.visibility =
            View.GONE
        binding.binding.btnInfo.visibility = View.GONE
    }
}
