package menufunctions

import dining.DiningSubtitle
import java.io.Serializable

/** The schools menu's order, for KeyComparator: by position, the order the stored schools come in. */
object SchoolComparisons {
    @JvmField
    val quateVelOrder: Serializable = ByPosition

    private object ByPosition : (Any?, Any?) -> Int, Serializable {
        override fun invoke(a: Any?, b: Any?): Int = (a as DiningSubtitle).position.compareTo((b as DiningSubtitle).position)
    }
}
