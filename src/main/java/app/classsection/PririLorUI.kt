/*
 * Immutable value describing one class-section menu entry, its badge count and menu type.
 */
package app.classsection

import classroom.ClassSection as ClassSectionMenuType

data class PririLorUI(
    val name: Int,
    val icon: Int,
    val badgeCount: Int,
    val type: ClassSectionMenuType,
)
