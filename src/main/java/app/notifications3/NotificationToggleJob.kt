package app.notifications3

import app.auth.repository.AuthRepository
import app.core.Resource2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of the flow the messages notifications switch starts (ToggleCheckedListener 0): sends
 * the new checked state of the rooms-chat e-mail notifications through [authRepository] and emits
 * the answer.
 */
class NotificationToggleJob(
    private val authRepository: AuthRepository,
    private val enabled: Boolean,
) : suspend (FlowCollector<Resource2<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource2<*>>) {
        collector.emitAll(authRepository.updateEmailNotifications(enabled))
    }
}
