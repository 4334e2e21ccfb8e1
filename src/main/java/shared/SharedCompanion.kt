package shared

import app.home.sections.HomeSection

/**
 * Companion of HomeSection (R8 gave it a kind and a spare argument; kind 6 is the only one in the
 * tree): looks a section up by one of its keywords, as the sections menu does for a section's icon
 * name.
 */
class SharedCompanion(private val kind: Int, private val unused: Int) {
    /** The first section in declaration order listing [name] among its keywords; DEFAULT when none does. */
    fun fromName(name: String?): HomeSection =
        HomeSection.values().firstOrNull { name in it.keywords } ?: HomeSection.DEFAULT
}
