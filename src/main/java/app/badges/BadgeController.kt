/*
 * Exposes the badge flows of a socket-backed repository and starts and ends a subscription on it.
 * subscribe resets one class's badge count off the main thread, and unsubscribe reads the id and
 * reporter that the repository's listen stored. Every member casts the repository to
 * BadgeSocketRepository, so any other BadgeRepository fails at construction.
 */
package app.badges

import app.badges2.Badge
import timber.log.Timber
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BadgeController(badgeRepository: BadgeRepository) {
    val repository: BadgeRepository = badgeRepository
    val badges: StateFlow<List<Badge>> = (badgeRepository as BadgeSocketRepository).badges
    val badgeUpdates: StateFlow<Badge?> = (badgeRepository as BadgeSocketRepository).badgeUpdates
    fun subscribe(classId: String, badgeType: String, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                // This call sends the count-reset mutation; any failure is logged and dropped, not
                // rethrown out of the launched job.
                repository.fetchBadges(classId = classId, badgeType = badgeType)
            } catch (e: Exception) {
                Timber.d(e, "Error Occurred")
            }
        }
    }

    // Notifies server and closes socket if there are no more active subscriptions
    fun unsubscribe() {
        (repository as BadgeSocketRepository).apply {
            subscriptionId?.let { uuid ->
                activeSubscription?.let { socket ->
                    socket.sendMessage(Gson().toJson(BadgeSubscriptionDisconnectCommand(id = uuid.toString())))
                }
            }
            activeSubscription?.let { reporter ->
                reporter.sequence--
                if (reporter.sequence == 0) {
                    try {
                        reporter.socket?.let { webSocket ->
                            webSocket.webSocket?.close(1000, null)
                            webSocket.webSocket = null
                            webSocket.updates.close(null)
                        }
                        reporter.socket = null
                    } catch (e: Exception) {
                        // Failures while closing the socket are ignored
                    }
                }
            }
            // This is cleared even when the socket stays open, so a second call sends no
            // disconnect and decrements nothing.
            activeSubscription = null
        }
    }
}
