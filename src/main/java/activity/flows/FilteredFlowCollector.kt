/*
 * Gates values bound for the next collector, choosing its check by the kind set at construction
 * and reading the view model's state afresh on each emit. Kind 0 takes unread counts, kind 1 chat
 * messages and all others badges; a value of any other type throws at the cast.
 */
package activity.flows

import app.badges2.Badge
import app.badges2.BadgeType
import chatdata.ChatMessageData
import app.notifications.UnreadCount
import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value on to [upstream] only when the view model state allows it for the given [kind].
 */
internal class FilteredFlowCollector<T>(
    private val upstream: FlowCollector<T>,
    private val model: MainActivityViewModel,
    private val kind: Int,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (kind) {
            0 -> {
                // A count of 3 passes only with the class section unselected and updates enabled;
                // a count of 0 never passes.
                if ((value as UnreadCount).count > 0 && !model.isClassSectionSelected.value) {
                    if (model.areUpdatesEnabled.value) {
                        upstream.emit(value)
                    }
                }
            }

            1 -> {
                value as ChatMessageData
                if (model.isClassSectionSelected.value) {
                    if (model.areMessagesEnabled.value) {
                        upstream.emit(value)
                    }
                }
            }

            else -> {
                value as Badge
                // Only message badges for this model's class pass; all others are dropped
                // silently.
                if (value.classId == model.classId) {
                    if (value.badgeType == BadgeType.MESSAGES) {
                        upstream.emit(value)
                    }
                }
            }
        }
    }
}
