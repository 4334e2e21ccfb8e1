package app.notifications3

import dining.DiningSubtitle

/**
 * The app's comparators that R8 merged into one class, picked by kind. Kind 12, the only one in the
 * tree (SettingsGroupsMapper): schools in their order, by position.
 */
class ComparatorImpl(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValues((a as DiningSubtitle).position, (b as DiningSubtitle).position)
}
