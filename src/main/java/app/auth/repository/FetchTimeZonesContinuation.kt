/*
 * Requests the full time zone list with no per-user arguments.
 */
package app.auth.repository

import com.branelor.auth.provider.repository.models.TimeZoneItem
import retrofit2.Response

suspend fun AuthRepository.fetchTimeZonesContinuation(): Response<List<TimeZoneItem>> =
    authApi.getTimeZones()
