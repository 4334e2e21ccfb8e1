package eventsdata

import com.branelor.media.events.provider.repository.remote.models.EventsListResponse
import events.api.EventsApi
import retrofit2.Response

class EventsRemoteSource(private val api: EventsApi) {
    suspend fun load(filterId: Long?, date: String?, page: Int, pageSize: Int): Response<EventsListResponse> =
        api.listEvents(filterId, date, page, pageSize)
}
