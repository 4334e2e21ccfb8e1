package app.school.feed

/**
 * Groups the lists and school meta loaded together for one feed screen.
 */
class FeedBundle(
    val listEvents: ArrayList<USchoolDay>,
    val listCombined: ArrayList<ValsaLin>,
    val listMenus: ArrayList<USchoolDay>,
    val meta: Meta
)
