package app.schools.select

import com.bumptech.glide.P
import app.database.SchoolDaoContract
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mapper.SchoolMapper
import dining.DiningSubtitle
import dining.DiningTitle
import feed.FeedItemType
import app.organization.network.SecondaryOrgsApi
import app.core.SecurePrefs
import app.home.sections.Language

class SchoolsRepository(
    val api: SecondaryOrgsApi,
    val db: SchoolDaoContract,
    val mapper: SchoolMapper,
    val interceptor: UrlParamInterceptor,
    val preferences: SecurePrefs,
    val roomsRequestInterceptor: WardIdInterceptor,
    val organizationId: Long
) {
    /**
     * Cleared by the fetcher's accepts() on its first check.
     */
    var initialLoad: Boolean = true

    /**
     * Maps cached schools on each database emission, independent of the in-memory selection below.
     */
    fun observeSchools() = db.getSchoolsFlow().map { mapper.toSchools(it) }

    private val _selectedSchool = MutableStateFlow(true)
    val selectedSchool = _selectedSchool

    private val _selectedSection = MutableStateFlow(true)
    val selectedSection = _selectedSection

    private val _defaultSchool = MutableStateFlow(
        DiningSubtitle()
    )

    val defaultSchool = _defaultSchool

    private val _selectedSchoolItem = MutableStateFlow(
        DiningSubtitle()
    )

    val selectedSchoolItem = _selectedSchoolItem

    private val _sections = MutableStateFlow<DiningTitle?>(
        DiningTitle()
    )

    val sections = _sections

    private val _selectedSchoolName = MutableStateFlow("")

    val selectedSchoolName = _selectedSchoolName

    private val _sectionItems = MutableStateFlow(listOf<DiningSubtitle>())

    val sectionItems = _sectionItems

    private val _hasCombinedServe = MutableStateFlow(false)

    val showCombineServe = _hasCombinedServe

    /** The selected school; null until selectSchool picks one. */
    val currentSchoolState = MutableStateFlow<DiningSubtitle?>(null)

    /** The selected section (null when the selected id is unknown), as selectSection sets it. */
    val selectedSectionState = _sections

    /**
     * Without a type, an unknown id leaves the current section null. With a type, first() throws
     * when no section matches both the id and the type. A null order is passed to P() before it is
     * stored.
     */
    fun selectSection(id: Long, order: Long? = null, type: FeedItemType? = null) {
        interceptor.sectionId = "$id"

        // A type is needed to tell apart sections that share an id, such as generated sections
        // whose random ids could collide.
        val section = if (type == null) {
            _selectedSchoolItem.value.sections.firstOrNull { it.id == id }
        } else {
            _selectedSchoolItem.value.sections.first { it.id == id && it.type == type }
        }
        section?.order = order.P()
        _sections.value = section
    }

    fun selectSchool(id: Long) {
        // An id not in sectionItems (the switch back to media passes -1) selects nothing.
        _sectionItems.value.firstOrNull { dining ->
            dining.id == id
        }?.let {
            // The interceptor ids are set before the section is selected, so the request headers
            // match the new school.
            interceptor.schoolId = "$id"

            interceptor.token = it.token

            _selectedSchoolItem.value = it
            currentSchoolState.value = it

            // Keep the previously selected section type when the new school has it
            val current = _sections.value
            // If no section of the previous type exists, the school's first section is used.
            // first() throws on a school with no sections.
            val section = it.sections.firstOrNull { candidate ->
                candidate.type == current?.type
            } ?: it.sections.first()

            selectSection(section.id)

            _selectedSchoolName.value = it.appButtonText
        }
    }

    /**
     * Throws on an unknown id before anything is written. The id is saved asynchronously through
     * apply().
     */
    fun setDefaultSchool(id: Long) {
        _sectionItems.value.first { dining -> dining.id == id }.let {
            _defaultSchool.value = it
            with(preferences.sharedPreferences.edit()) {
                putLong("default_school_id", id)
                apply()
            }
        }
    }

    /**
     * When read is true the school is enabled, otherwise it is disabled.
     */
    suspend fun updateSchoolState(id: Long, read: Boolean) {
        if (read) db.enableSchool(id) else db.disableSchool(id)
    }

    /**
     * Every stored school, as the app shows them; the main activity publishes each stored list
     * here.
     */
    val schoolsState = MutableStateFlow(listOf<DiningSubtitle>())

    /** The schools the user subscribed to (checked in the schools dialog). */
    val subscribedSchools = schoolsState.map { schools -> schools.filter { it.isSelected } }

    /** True when the organization has exactly one school. */
    val errorFlow = MutableStateFlow(false)

    val mediaEnabled = MutableStateFlow(true)

    val roomsEnabled = MutableStateFlow(false)

    /** The organization's schools are worth showing (settings' schools card) when there is a choice of more than one. */
    val organizationVisibility = schoolsState.map { it.size > 1 }

    /**
     * Loads the organization's schools: the stored ones while loading, then the fetched ones,
     * which replace the stored rows. A stored list is not fetched again.
     */
    fun loadOrganization() = SchoolsFetcher(this, false).flow.onEach(SchoolSelectCoroutine(this, null) as suspend (Any?) -> Unit)

    /** As loadOrganization, but fetches even when schools are stored. */
    fun refreshOrganization() = SchoolsFetcher(this, true).flow.onEach(SchoolSelectCoroutine(this, null) as suspend (Any?) -> Unit)

    fun observeOrganization() = observeSchools()

    /** Stores each school's subscription, the checked flag of the schools dialog. */
    suspend fun updateSchools(schools: List<DiningSubtitle>) {
        schools.forEach { updateSchoolState(it.id, it.isSelected) }
    }

    private val editedSchools = MutableStateFlow(listOf<DiningSubtitle>())

    /** School lists edited outside the stored rows; each one sent here is to be stored by updateSchools. */
    fun schoolsFlow() = editedSchools

    /** The language the media API answers in; sent as the locale parameter. */
    fun setLanguage(language: String?) {
        interceptor.locale = language
    }

    /** The languages the app offers, by code. */
    val languages = MutableStateFlow(mapOf<String, Language>())

    /** The chosen language's code, kept in the preferences; null until one is chosen. */
    val languageCode = MutableStateFlow(preferences.sharedPreferences.getString("language_code", null))

    /** The selected section, as the settings screen reads it. */
    val organizationStatus = selectedSectionState

    /** Chooses the language: requests carry it from now on, and it is kept for the next start. */
    suspend fun updateLanguage(code: String) {
        setLanguage(code)
        languageCode.value = code
        preferences.sharedPreferences.edit().putString("language_code", code).apply()
    }
}
