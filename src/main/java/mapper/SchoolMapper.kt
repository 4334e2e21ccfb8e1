package mapper

import app.cache.entity.SchoolEntitySections
import app.feed.SportItem
import com.google.gson.Gson
import dining.DiningSubtitle
import dining.DiningTitle
import feed.FeedItemType

/**
 * Maps the stored schools to the school, section and filter models the screens use; a section's
 * type is stored as its FeedItemType order.
 */
class SchoolMapper {
    fun fromSectionType(type: FeedItemType?): Int = type?.ordinal ?: -1

    /** An unknown stored type reads as SETTINGS, a type the menus leave out. */
    fun toSectionType(type: Int): FeedItemType = FeedItemType.values().getOrNull(type) ?: FeedItemType.SETTINGS

    /** Schools by position, each with its sections and filters by position. */
    fun toSchools(schools: List<SchoolEntitySections>): List<DiningSubtitle> = schools.map { (school, sections) ->
        val titles = sections.map { (section, filters) ->
                DiningTitle(
                    id = section.id,
                    name = section.name,
                    icon = section.iconName,
                    filters = filters.map { SportItem(it.position, it.id, it.name) }.sortedBy { it.position },
                    features = Gson().fromJson(section.features, Array<String>::class.java)?.toList() ?: emptyList(),
                    formsLink = section.links,
                    type = toSectionType(section.type),
                    position = section.position
                )
            }.sortedBy { it.position }
        // The combined feed entry reuses the id of the first live feed or news section (as AppHelper.toSchoolItems)
        // and offers the filters of the live feed and news sections it gathers.
        val feeds = titles.filter { it.type == FeedItemType.LIVE_FEED || it.type == FeedItemType.NEWS }
        val valsaLin = feeds.firstOrNull()
            ?.let { DiningTitle(it.id, "Feed", "feed", feeds.flatMap { feed -> feed.filters }, type = FeedItemType.COMBINED_FEED, badgeCount = it.badgeCount) } ?: DiningTitle()
        DiningSubtitle(
            id = school.id,
            name = school.name,
            valsaLinEnabled = school.isValsaLinEnabled,
            valsaLin = valsaLin,
            sections = (if (school.isValsaLinEnabled) titles + valsaLin else titles).sortedBy { it.position },
            isSelected = school.checked,
            position = school.position,
            token = school.token,
            alias = school.orgAlias,
            homeScreenEnabled = school.isHomeFeedEnabled,
            appToggleName = school.appToggleName,
            appButtonText = school.appButtonText
        )
    }.sortedBy { it.position }
}
