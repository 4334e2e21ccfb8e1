/*
 * Turns the organization's secondary-organizations response into schools, each with its sections
 * and filters, and stores them with Forms and Home sections added. As a LayoutSource, it pairs a
 * network fetch through owner.api with the stored schools flow from owner.db. mapInput converts
 * the response, onItem writes the converted list, and mapOutput turns stored rows back into
 * DiningSubtitle values. All collaborators come from the owning SchoolsRepository, and accepts
 * clears that repository's initialLoad flag.
 */
package app.schools.select

import com.branelor.organization_provider.repository.models.SecondaryOrgsResponse
import com.bumptech.glide.O
import com.bumptech.glide.P
import com.bumptech.glide.R
import com.google.gson.Gson
import app.cache.entity.FilterEntity
import app.cache.entity.SchoolEntity
import app.cache.entity.SchoolEntityInsert
import app.cache.entity.SchoolEntitySections
import app.cache.entity.SectionEntity
import app.cache.entity.SectionEntityInsert
import dining.DiningSubtitle
import dining.DiningTitle
import feed.FeedItemType
import app.feed.SportItem
import app.flow.source.LayoutSource
import kotlin.random.Random

/**
 * With allowEmpty false, accepts is true only for a null or empty stored list; with allowEmpty
 * true it is always true.
 */
class SchoolsFetcher(
    val owner: SchoolsRepository,
    val allowEmpty: Boolean
) : LayoutSource<SecondaryOrgsResponse, List<DiningSubtitle>, List<SchoolEntitySections>, List<DiningSubtitle>>() {
    override suspend fun fetch() =
        owner.api.fetchSecondaryOrgs(owner.organizationId)

    override fun fetchCached() =
        owner.db.getSchoolsFlow()

    /**
     * The also block runs on every call, before the test and whatever its outcome, so the first
     * stored value seen sets owner.initialLoad to false, empty or not.
     */
    override fun accepts(schools: List<SchoolEntitySections>?): Boolean = schools.also {
        owner.initialLoad = false
    }.isNullOrEmpty() || allowEmpty

    /**
     * A null response, or one without secondaryOrganizations, gives an empty list; missing strings
     * become empty strings and a missing org position becomes 0. Sections of type SETTINGS or
     * COMBINED_FEED are dropped, then the remaining sections and each section's filters are sorted
     * by position.
     */
    override fun mapInput(response: SecondaryOrgsResponse?): List<DiningSubtitle> =
        response?.secondaryOrganizations?.map { org ->
            val featureFlags = response.parentOrganizationFeatureFlags
            DiningSubtitle(
                id = org.id.P(),
                name = org.name ?: "",
                token = org.token ?: "",
                alias = org.organizationAlias ?: "",
                homeScreenEnabled = org.settings?.mobileSettings?.isHomeScreenEnabled.R(),
                valsaLinEnabled = org.settings?.mobileSettings?.isCombineedFeedEnabled.R(),
                sections = (org.customSections?.filterNotNull()?.map { section ->
                    DiningTitle(
                        id = section.id.P(),
                        name = section.name ?: "",
                        icon = section.icon ?: "",
                        filters = (section.sectionFilters?.map {
                            SportItem(
                                position = it.position.O(),
                                id = it.id.P(),
                                name = it.name ?: ""
                            )
                        } ?: emptyList()).sortedBy(SportItem::position),
                        features = section.features ?: listOf(),
                        formsLink = section.links?.forms ?: "",
                        // The section type is picked by its first feature
                        type = owner.mapper.toSectionType(
                            owner.mapper.fromSectionType(
                                (section.features?.firstOrNull() ?: "").let { feature ->
                                    FeedItemType.values().firstOrNull { it.features.contains(feature) }
                                }
                            )
                        ),
                        position = section.position.O()
                    )
                }?.filter { it.type != FeedItemType.SETTINGS && it.type != FeedItemType.COMBINED_FEED }
                        ?: emptyList()).sortedBy { it.position },
                formsServiceEnabled = featureFlags?.formsServiceEnabled.R(),
                position = org.position ?: 0,
                appToggleName = org.settings?.mobileSettings?.appToggleName ?: "",
                appButtonText = org.settings?.mobileSettings?.appButtonText ?: ""
            )
        } ?: listOf()

    /**
     * Stored rows are turned into DiningSubtitle values by the repository's mapper, the same
     * conversion observeSchools uses.
     */
    override fun mapOutput(schools: List<SchoolEntitySections>) = owner.mapper.toSchools(schools)

    override suspend fun onItem(schools: List<DiningSubtitle>) {
        val db = owner.db
        // Stored schools are read before the insert so each incoming school can keep its checked
        // flag and its Home section id from the rows it replaces.
        val entities = db.getSchools()
        db.insertSchools(schools.mapIndexed { index, school ->
            val local = entities.firstOrNull { it.schoolEntity.id == school.id }
            SchoolEntityInsert(
                SchoolEntity(
                    id = school.id,
                    name = school.name,
                    orgAlias = school.alias,
                    token = school.token,
                    // A stored school keeps its flag, otherwise the first school is the default
                    checked = local?.schoolEntity?.checked ?: (index == 0),
                    isHomeFeedEnabled = school.homeScreenEnabled,
                    isValsaLinEnabled = school.valsaLinEnabled,
                    position = school.position,
                    appButtonText = school.appButtonText,
                    appToggleName = school.appToggleName
                ),
                school.sections.toMutableList().apply {
                    // The Forms section goes right after the current last section, or first in a
                    // school without sections. With sections at positions 0..3, Forms gets 4.
                    if (school.formsServiceEnabled) {
                        val position = (lastOrNull()?.position ?: -1) + 1
                        add(
                            DiningTitle(
                                id = Random.nextLong(),
                                name = "Forms",
                                icon = "forms_v2",
                                formsLink = "FORMS SECTION",
                                type = FeedItemType.FORMSV2,
                                position = position
                            )
                        )
                    }
                    // Home is added after Forms on purpose: if Home with position -1 were already
                    // last, Forms would take position 0 instead of following the fetched sections.
                    // Position -1 puts Home ahead of any section at 0 or above when ordered by
                    // position.
                    if (school.homeScreenEnabled) {
                        // Reusing the stored Home section's id keeps it stable across stores; a
                        // random id is drawn only when no stored Home section exists. Forms, by
                        // contrast, gets a new random id on every store.
                        val homeSectionId = local
                            ?.sections
                            ?.firstOrNull { stored ->
                                stored.section.type == owner.mapper.fromSectionType(FeedItemType.HOME)
                            }
                            ?.section
                            ?.id
                            ?: Random.nextLong()

                        add(
                            DiningTitle(
                                id = homeSectionId,
                                name = "Home",
                                icon = "home",
                                type = FeedItemType.HOME,
                                position = -1
                            )
                        )
                    }
                }.map { dining ->
                    val entity = SectionEntity(
                        id = dining.id,
                        name = dining.name,
                        iconName = dining.icon,
                        links = dining.formsLink,
                        type = owner.mapper.fromSectionType(dining.type),
                        features = Gson().toJson(dining.features),
                        schoolId = school.id,
                        position = dining.position
                    )
                    // Each filter row points back to its section through dining.id, while the
                    // section's feature list is kept as a Gson JSON string in the section row.
                    val filters = dining.filters.map { sport ->
                        FilterEntity(
                            id = sport.id,
                            name = sport.name,
                            position = sport.position,
                            sectionId = dining.id
                        )
                    }
                    SectionEntityInsert(entity, filters)
                }
            )
        })
    }
}
