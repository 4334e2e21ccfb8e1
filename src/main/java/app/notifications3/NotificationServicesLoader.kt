/*
 * Handles each result of a notification preference request; only a success changes state, by
 * writing a single ServiceSettingItem built from the response into the repository's services.
 */
package app.notifications3

import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import app.core.ErrorResource
import app.core.Resource2
import app.core.SuccessResource
import com.branelor.media.settings.ui.MessagesNotificationsViewModel

class NotificationServicesLoader(
    private val model: MessagesNotificationsViewModel
) {
    suspend fun invokeSuspend(result: Resource2<*>) {
        if (result is SuccessResource) {
            val dto = result.data as NotificationPreferenceResponseDTO?
            val authRepository = model.authRepository
            // A null response still yields an item, with empty service and channel strings.
            val item = ServiceSettingItem(
                dto?.service ?: "",
                dto?.channel ?: "",
                com.bumptech.glide.d_2.R(dto?.enabled)
            )
            // Assigning a new one-item list replaces any earlier services rather than adding to
            // them.
            authRepository.services.value = listOf(item)
        }
        if (result is ErrorResource) {
            val dto = result.data as NotificationPreferenceResponseDTO?
        }
        if (result !is ErrorResource && result !is SuccessResource) {
            val dto = result.data as NotificationPreferenceResponseDTO?
        }
    }
}
