/*
 * Holds a badge's count together with its class id and badge type.
 */
package app.badges2

data class Badge(val count: Int, val classId: String, val badgeType: BadgeType)
