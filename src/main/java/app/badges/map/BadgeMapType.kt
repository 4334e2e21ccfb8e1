/*
 * Gson TypeToken subclass that keeps the generic Map<String, BadgeDTO> type available at runtime.
 */
package app.badges.map

import com.branelor.badges.remote.models.BadgeDTO
import com.google.gson.reflect.TypeToken

class BadgeMapType: TypeToken<Map<String, BadgeDTO>>()
