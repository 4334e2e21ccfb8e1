/*
 * Holds a time zone's name, UTC offset and canonical-name flag.
 */
package timezone

data class TimeZoneUI(val name: String, val utcOffset: Int, val canonicalName: Boolean)
