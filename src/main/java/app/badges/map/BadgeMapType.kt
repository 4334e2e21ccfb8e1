package app.badges.map

import com.branelor.badges.remote.models.BadgeDTO
import tn.a_2

/**
 * Type token capturing Map<String, BadgeDTO> so the generic map type survives erasure when
 * deserialized.
 */
class BadgeMapType: a_2<Map<String, BadgeDTO>>()
