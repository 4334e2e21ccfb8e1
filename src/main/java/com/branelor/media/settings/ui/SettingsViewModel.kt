package com.branelor.media.settings.ui

import filters.FilterItemFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.core.SecurePrefs

import app.ui.FlowViewModel
import app.ui.setState

import app.auth.repository.AuthRepository

import app.notifications.repository.NotificationsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import dining.DiningSubtitle

import app.util2.NotificationFilter

import app.schools.select.SchoolsRepository

import app.home.sections.IdentifiedName
import app.home.sections.Notification2

import options.DocumentOptionsMapper

import app.classes.ClassesRepository

import app.notifications3.LanguagesLoader

import app.notifications2.NotificationGroupRepository
import app.notifications2.NotificationGroupsSync

import rooms.RoomsInfoRepository

import app.network.interceptors.WardIdInterceptor
import app.network.interceptors.UrlParamInterceptor

import app.notifications3.SettingsState
import app.notifications3.UpdateLanguageAction
import app.notifications3.SelectionUpdater
import androidx.lifecycle.MutableLiveData
import app.home.sections.Language
import app.notifications3.LanguageChangedEffect

class SettingsViewModel(
    private val authAppRepository: AuthRepository,
    val notificationsRepository: NotificationGroupRepository,
    schoolAppRepository: NotificationsRepository,
    val organizationRepository: SchoolsRepository,
    private val roomsInfoRepository: RoomsInfoRepository,
    private val classesRepository: ClassesRepository,
    private val mapper: NotificationFilter,
    val schoolMapper: FilterItemFactory,
    val sharedPreferencesManager: SecurePrefs,
    private val dispatchers: DocumentOptionsMapper,
    val fetchSupportedLanguagesUseCase: LanguagesLoader,
    private val interceptor: UrlParamInterceptor,
    preferences: SecurePrefs,
    private val roomsRequestInterceptor: WardIdInterceptor,
) : FlowViewModel<SettingsState>() {

    val schoolsLiveData = organizationRepository.schoolsState.asLiveData()

    val organizationLiveData = organizationRepository.selectedSchoolItem.asLiveData()

    private val languagesMapLiveData = organizationRepository.languages.asLiveData()

    val schoolTitlesLiveData = organizationRepository.schoolsState
        .map { schools -> schools.map(DiningSubtitle::name).toTypedArray() }
        .asLiveData()

    /**
     * A null language code becomes an empty string, then serves as the key into the languages map;
     * a code missing from the map gives null.
     */
    val languageLiveData = organizationRepository.languageCode
            .map { languageCode -> languageCode.orEmpty() }
            .asLiveData()
        .switchMap { languageCode ->
        languagesMapLiveData.map { languages -> languages[languageCode] }
    }

    private val notificationsLiveData = notificationsRepository.groupsFlow
        .map { groups -> groups.map(mapper::toNotification) }
        .asLiveData()

    private val notificationsCheckedLiveData = notificationsRepository.groupsFlow
        .map { groups -> groups.map(mapper::toNotification).any { it.isChecked } }
        .asLiveData()

    /**
     * Enabled only means some groups exist; it does not check whether any are checked.
     */
    val notificationsEnabledLiveData = notificationsLiveData.map { notifications ->
        notifications.isNotEmpty()
    }

    val actionEvents = MediatorLiveData<Long>()

    /** The screen's actions (updateLanguage), each handled by handleAction in order. */
    val actions = MutableSharedFlow<Any>()

    val navigationEvents2: MediatorLiveData<Long> = actionEvents

    val organizationVisibilityLiveData = organizationRepository.organizationVisibility.asLiveData()

    private val organizationStatusLiveData = organizationRepository.organizationStatus.asLiveData()

    /**
     * Reads only the current value and does not observe it; a null value gives an empty array.
     */
    fun mapSchoolsToArray(schools: LiveData<List<DiningSubtitle>>): Array<IdentifiedName> =
        (schools.value?.map {
            schoolMapper.toIdentifiedName(it.name, it.id)
        } ?: emptyList()).toTypedArray()


    init {
        // Every school id from the repository is forwarded as a navigation event.
        navigationEvents2.addSource(
            schoolAppRepository.schoolId.asLiveData()
        ) {
            navigationEvents2.value = it
        }

        loadNotificationGroups2(
            notificationsRepository.observeNotificationGroups()
        )

        NotificationGroupsSync(notificationsRepository).flow.launchIn(viewModelScope)

        loadOrgFlow2(organizationRepository.observeOrganization())

        startLanguageLoader()

        actions.onEach(::handleAction).launchIn(viewModelScope)
    }

    private fun loadNotificationGroups2(
        notificationGroups: Flow<List<Notification2>>
    ) {
        // Messages stay visible only while the observed group list is not empty.
        notificationGroups
            .onEach { groups ->
                setState { copy(isMessagesVisible = groups.isNotEmpty()) }
            }
            .launchIn(viewModelScope)
    }

    private fun loadOrgFlow2(flow: Flow<*>) {
        flow.onEach { }
            .launchIn(viewModelScope)
    }

    private fun startLanguageLoader() {
        // The language fetch runs on the io dispatcher from the injected mapper, away from the
        // main thread.
        viewModelScope.launch(dispatchers.io) {
            val languages = fetchSupportedLanguagesUseCase()
            setState { copy(languages = languages) }
        }
    }

    /**
     * Handles on user interaction with the actions
     *
     * @param action Action type
     */
    fun handleAction(action: Any) {
        // This cast throws ClassCastException for any action that is not an UpdateLanguageAction.
        action as UpdateLanguageAction
        val language = action.language
        // Both interceptors get the new code at once, before the repository update, so requests
        // sent meanwhile already carry it.
        interceptor.locale = language.code
        roomsRequestInterceptor.locale = language.code
        viewModelScope.launch {
            organizationRepository.updateLanguage(action.language.code)
            roomsChatEmailEnabled.emit(LanguageChangedEffect(action.language))
        }
    }

    override fun createData(): SettingsState {
        // Loading starts again here as well as in init, so languages may be fetched twice.
        startLanguageLoader()
        return SettingsState(true, null, null)
    }

    /** The schools picked in the schools dialog (SettingsCallback 5): their subscriptions are stored as changed. */
    fun updateSchools(selectedItems: List<IdentifiedName>) =
        viewModelScope.launch { SelectionUpdater(this@SettingsViewModel, selectedItems).update() }

    /** The default school as the default-organization picker preselects it (SettingsClickListener 3). */
    val currentDefaultSchool: LiveData<IdentifiedName?>
        get() = MutableLiveData(
            organizationRepository.defaultSchool.value.let { schoolMapper.toIdentifiedName(it.name, it.id) },
        )

    /** A title of the schools picker set for the organization; null (nothing sets it) gives the default title. */
    val schoolsTitle = MutableLiveData<String?>()

    /** The stored schools whose names are among [titles]' current value, as picker items. */
    @JvmName("mapSchoolTitlesToArray")
    fun mapSchoolsToArray(titles: LiveData<Array<String>>): Array<IdentifiedName> {
        val names = titles.value.orEmpty().toSet()
        return mapSchoolsToArray(schoolsLiveData).filter { it.name in names }.toTypedArray()
    }

    /** The screen's effects: a language change once stored (SettingsCollector hands each to SettingsFlowCollector 0). */
    val roomsChatEmailEnabled = MutableSharedFlow<LanguageChangedEffect>()

    /** The mapper of the notification groups into the settings' rows (SettingsVariantFlow's MappedFlowCollector). */
    val notificationFilter: NotificationFilter get() = mapper

    /** Whether a session is signed in: the language, organizations and notifications cards show only then (SettingsBinding). */
    @JvmField
    val sessionActive: LiveData<Boolean> = authAppRepository.signedIn.asLiveData()

    /** The sign-in repository, whose signed-in state shows the sign-out button (SettingsBinding). */
    @JvmField
    val repository: AuthRepository = authAppRepository

    /** The language the settings card shows (SettingsBinding). */
    @JvmField
    val selectedLanguage: LiveData<Language?> = languageLiveData

    // The sign-out row's steps (SettingsClickListener 1), on the repositories nothing else here uses:
    // the session ends, then the signed-in user's classes and wards are dropped.
    val cacheManager: AuthRepository get() = authAppRepository
    val contentStore: ClassesRepository get() = classesRepository
    val filterStore: RoomsInfoRepository get() = roomsInfoRepository
}
