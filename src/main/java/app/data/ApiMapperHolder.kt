/*
 * Pairs the remote API with the staff mappers so both pass together.
 */
package app.data

import app.data.api.RemoteApi
import app.staff.mapping.StaffMappers

class ApiMapperHolder(val api: RemoteApi, val mapper: StaffMappers)
