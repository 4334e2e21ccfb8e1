package app.notifications

import com.branelor.media.notifications.provider.repository.models.NotificationListResponse
import ws.o0_2
import ys.f_2
import ys.t_2

interface NotificationApi {

    /**
     * The path keeps the literal "[section_id]" segment. Both paging values are nullable query
     * parameters.
     */
    @f_2("v2/s/[section_id]/notifications.json")
    suspend fun fetchNotifications(
        @t_2("page_no") page: Int?,
        @t_2("page_size") pageSize: Int?
    ): o0_2<NotificationListResponse>
}
