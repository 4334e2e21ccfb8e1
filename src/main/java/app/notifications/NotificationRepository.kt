/*
 * Holds the notifications API that the paging source calls, plus a StaffMappers.
 */
package app.notifications

import app.staff.mapping.StaffMappers

class NotificationRepository(
        val api: NotificationApi,
        val mapper: StaffMappers
)
