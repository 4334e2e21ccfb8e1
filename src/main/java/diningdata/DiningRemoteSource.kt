package diningdata

import app.staff.mapping.StaffMappers
import diningapi.DiningApi

/** The dining menus API with the mappers, read by the dining paging source. */
class DiningRemoteSource(
    val api: DiningApi,
    private val mapper: StaffMappers,
)
