package app.chat.adapters

import android.view.View
import kotlinx.coroutines.delay

// Hides the timestamp, divider and options button three seconds after they were shown
class HideTimestampAndDividerJob(
    private val binding: AssignmentViewHolder
) {
    suspend fun run() {
        // Cancelling the coroutine during the delay leaves the views visible.
        delay(3000)
        binding.binding.timestamp.visibility = View.GONE
        binding.binding.broadcastDivider.visibility = View.GONE
        binding.binding.optionsButton.visibility = View.GONE
    }
}
