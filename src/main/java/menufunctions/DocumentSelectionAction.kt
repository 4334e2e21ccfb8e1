package menufunctions

import dining.DiningSubtitle

/** The list mappings of the schools menu: each branch's list is shown as it comes. */
object DocumentSelectionAction {
    @JvmField
    val showMySchoolsMapping: (Any?) -> List<DiningSubtitle> = { it as List<DiningSubtitle> }

    @JvmField
    val defaultMapping: (Any?) -> List<DiningSubtitle> = { it as List<DiningSubtitle> }
}
