/*
 * Backs the main activity by turning the school, auth, classes, notification-group and badge
 * repositories into LiveData and StateFlow values the screen observes, and by running the matching
 * commands. The init block wires the start: the school name falls back to the app name, features
 * are fetched or set to media only, and notification groups and the organization are observed. A
 * push is handled in two steps: handleRestartValues stores the section id, content and content
 * type, then handlePushNotification or openNotificationContent turns them into a LabelProvider on
 * pushNavigation. Work launched in viewModelScope stops with the ViewModel, while flows launched
 * in appScope keep running after it is cleared.
 */
package com.branelor.app.main.activity

import actions.ToolbarAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.badges.BadgeController
import app.ui.NavigationViewModel
import app.classes.ClassesRepository
import com.branelor.sanardo.R
import com.google.gson.Gson
import app.core.SecurePrefs
import dining.DiningSubtitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import main.MainActions
import activity.flows.ClassIdKeyAlt
import activity.flows.ClassIdKey
import activity.flows.ThreadClassKey
import activity.flows.LabelProvider
import activity.flows.RoomType
import app.support.AppHelper
import app.notifications2.NotificationGroupRepository
import app.notifications2.NotificationGroupsSync
import app.schools.select.SchoolsRepository
import app.util.ContextHolder
import rooms.RoomsInfoRepository
import app.notifications.repository.NotificationsRepository
import app.util2.NotificationFilter
import app.home.sections.Notification2
import activity.flows.MainActivityStateLambda
import activity.flows.ScreenState
import activity.flows.ViewClickActions
import androidx.lifecycle.asFlow
import app.badges2.Badge
import app.core.ErrorResource
import app.core.Event
import app.core.LoadingResource
import app.core.Resource
import app.core.SuccessResource
import app.notifications.record.DeviceNotificationRecord
import dining.DiningTitle

/**
 * Several later members only re-expose earlier state through getters or property delegation, so a
 * write through content lands in pushContent and one through openNotificationsSectionId lands in
 * schoolId.
 */
class MainActivityViewModel(
    val authRepository: AuthRepository,
    roomsInfoRepository: RoomsInfoRepository,
    val classesRepository: ClassesRepository,
    val schoolAppRepository: NotificationsRepository,
    val organizationRepository: SchoolsRepository,
    private val sharedPreferencesManager: SecurePrefs,
    private val roomsSectionsMapper: AppHelper,
    private val notificationsRepository: NotificationGroupRepository,
    maxNotificationQueries: Int,
    val sku: String,
    private val mapper: AppHelper,
    private val settingsMapper: NotificationFilter,
    resourceProvider: ContextHolder,
    badgesNotifier: BadgeController,
    private val appScope: CoroutineScope
) : NavigationViewModel() {

    var notificationId = 0L

    private val selectedSchool = organizationRepository.selectedSchool
    /**
     * Started eagerly with false, so until organizationVisibility emits, hasClasses is false,
     * notificationBadge is 0 and setSchoolSwitchOpen ignores calls.
     */
    private val isSchoolSwitchEnabled = organizationRepository.organizationVisibility.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val _featuresUpdated = MutableLiveData<Boolean>()
    val featuresUpdated: LiveData<Boolean> = _featuresUpdated
    private val userId = MediatorLiveData<Long>()
    private val _schoolName = MediatorLiveData<String>()
    val schoolName: LiveData<String> = _schoolName
    /**
     * Emits the selected school paired with the switch flag each time either source changes, and
     * nothing until both have a value.
     */
    val schoolHeader = combine(selectedSchool, isSchoolSwitchEnabled) { school, enabled ->
        school to enabled
    }.asLiveData()
    val isSignedIn = authRepository.signedIn.asLiveData().distinctUntilChanged()
    val currentUser = authRepository.currentUser.asLiveData().distinctUntilChanged()
    private val _pushNavigation = MutableLiveData<LabelProvider?>()
    val pushNavigation: LiveData<LabelProvider?> = _pushNavigation
    private val _isSchoolSwitchOpen = MutableStateFlow(false)
    val isSchoolSwitchOpen = _isSchoolSwitchOpen.asLiveData()
    /**
     * Null school states are dropped, so the value stays the default DiningSubtitle() until a
     * school is known and keeps the last school if the state later becomes null.
     */
    val diningSubtitle: StateFlow<DiningSubtitle> = organizationRepository.currentSchoolState
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, DiningSubtitle())
    /**
     * Only enabled sections reach the screen, and a null settings value is skipped rather than
     * clearing the list.
     */
    val roomsSections = organizationRepository.roomsSettings
        .filterNotNull()
        .map { roomsSectionsMapper.toRoomsSections(it) }
        .map { sections -> sections.filter { it.isEnabled } }
        .asLiveData()
    /**
     * True only when the mapped class list is non-empty and the school switch is enabled, so three
     * classes with the switch off give false; distinctUntilChanged drops the repeats that class
     * refreshes would cause.
     */
    val hasClasses = classesRepository.classes
        .map { classes -> classes.map { roomsSectionsMapper.toClassItem(it) } }
        .combine(isSchoolSwitchEnabled) { items, enabled -> items.isNotEmpty() && enabled }
        .asLiveData()
        .distinctUntilChanged()
    private val _hasNotificationGroups = MutableLiveData<Boolean>()
    val hasNotificationGroups: LiveData<Boolean> = _hasNotificationGroups
    private val _isOrganizationReady = MutableLiveData<Boolean>()
    val isOrganizationReady: LiveData<Boolean> = _isOrganizationReady
    private val _isSchoolAppLoaded = MutableLiveData<Boolean>()
    val isSchoolAppLoaded: LiveData<Boolean> = _isSchoolAppLoaded
    private val _notificationSettingsOpened = MutableLiveData<Boolean>()
    val notificationSettingsOpened: LiveData<Boolean> = _notificationSettingsOpened
    private val _isToolbarVisible = MutableStateFlow(true)
    val isToolbarVisible = _isToolbarVisible.asLiveData().distinctUntilChanged()
    private val _isLoggedOut = MutableLiveData<Boolean>()
    val isLoggedOut: LiveData<Boolean> = _isLoggedOut
    private val _isOrganizationRefreshed = MutableLiveData<Boolean>()
    val isOrganizationRefreshed: LiveData<Boolean> = _isOrganizationRefreshed
    private val _isBottomNavigationVisible = MutableLiveData(true)
    val isBottomNavigationVisible: LiveData<Boolean> = _isBottomNavigationVisible
    /**
     * Raw push payload and its type key; handleRestartValues writes them through the content and
     * contentType delegates, and handlePushNotification acts only when both are non-empty.
     */
    var pushContent = ""
    var pushContentType = ""
    private val _toolbarTitle = MutableLiveData("")
    val toolbarTitle: LiveData<String> = _toolbarTitle
    private val _refreshEvents = MutableSharedFlow<Unit>()
    val refreshEvents = _refreshEvents.asSharedFlow()
    /**
     * Sums the counts of all badges, so counts 2 and 3 give 5, and reports 0 while the school
     * switch is disabled.
     */
    val notificationBadge = badgesNotifier.badges.map { badges -> badges.sumOf { it.count } }
        .filterNotNull()
        .combine(isSchoolSwitchEnabled) { count, enabled -> if (enabled) count else 0 }
        .asLiveData()

    init {
        // An empty selected school name is replaced by the app_name string, so the header never
        // shows a blank name.
        _schoolName.addSource(organizationRepository.selectedSchoolName.asLiveData()) { name ->
            _schoolName.value = name.ifEmpty { resourceProvider.context.getString(R.string.app_name) }
        }
        // When this check on maxNotificationQueries returns true, every emission of fetchFeatures
        // goes through setFeatures; otherwise media only (media on, rooms off) is set at once.
        if (com.bumptech.glide.d_2.C(maxNotificationQueries)) {
            authRepository.fetchFeatures()
                .onEach { features -> setFeatures(features.mediaEnabled, features.roomsEnabled) }
                .launchIn(viewModelScope)
        } else {
            setFeatures(true, false)
        }
        // userId mirrors the school id flow of schoolAppRepository.
        userId.addSource(schoolAppRepository.schoolId.asLiveData()) { deviceId ->
            userId.value = deviceId
        }
        notificationsRepository.observeNotificationGroups()
            .onEach { groups -> _hasNotificationGroups.value = groups.isNotEmpty() }
            .launchIn(viewModelScope)
        // The sync flow is collected only for its side effects and stops with viewModelScope.
        NotificationGroupsSync(notificationsRepository).flow.launchIn(viewModelScope)
        // Readiness is set on the first emission and is never reset to false here.
        organizationRepository.observeOrganization()
            .onEach { _isOrganizationReady.value = true }
            .launchIn(viewModelScope)
    }

    /**
     * collectLatest runs subscribeToAllGroups for each organization refresh and cancels a run
     * still in progress when a newer value arrives. It suspends until the refresh flow completes,
     * and only then is the new_notification_device flag cleared.
     */
    suspend fun registerNotificationDevice(user: DeviceNotificationRecord?) {
        organizationRepository.refreshOrganization().collectLatest {
            subscribeToAllGroups(user)
        }
        sharedPreferencesManager.setBoolean("new_notification_device", false)
    }

    suspend fun subscribeToAllGroups(user: DeviceNotificationRecord?) {
        val groups = notificationsRepository.getAllGroups()
        // Each toggle is launched in appScope without waiting, so this returns before the
        // subscriptions finish; a null user sends device id 0, and a null group name is sent as an
        // empty string.
        groups.map { group ->
            notificationsRepository.toggleNotificationGroup(group.name ?: "", group.id, user?.deviceId ?: 0L, true)
                .launchIn(appScope)
        }
    }

    fun observeSchoolApp() {
        // Each call starts one more collector in appScope that outlives the ViewModel, hence
        // postValue; _isSchoolAppLoaded is true for any non-zero school id.
        schoolAppRepository.schoolId
            .onEach { _isSchoolAppLoaded.postValue(it != 0L) }
            .launchIn(appScope)
    }

    fun onAction(action: ToolbarAction) {
        when (action) {
            // The settings flag is true only when at least one notification group exists.
            MainActions.NotificationSettings -> viewModelScope.launch {
                _notificationSettingsOpened.value = loadNotificationSettings().isNotEmpty()
            }
            // isLoggedOut is set only after logout returns.
            MainActions.Logout -> viewModelScope.launch {
                authRepository.logout()
                _isLoggedOut.value = true
            }
            MainActions.Cancel -> Unit
        }
    }

    fun loadOrganization(isRefresh: Boolean) {
        // Every emission of loadOrganization posts the same isRefresh value, so observers can tell
        // a refresh from a first load.
        organizationRepository.loadOrganization()
            .onEach { _isOrganizationRefreshed.postValue(isRefresh) }
            .launchIn(appScope)
    }

    suspend fun loadNotificationSettings() =
        notificationsRepository.getAllGroups().map { settingsMapper.toNotification(it) }

    /**
     * Nothing happens while either value is empty; otherwise the content is parsed as JSON with
     * Gson and the content type picks the target.
     */
    fun handlePushNotification() {
        if (pushContent.isNotEmpty() && pushContentType.isNotEmpty()) {
            val content = pushContent
            val contentType = pushContentType
            val data = Gson().fromJson(content, Content::class.java)
            // The first room type that lists this content type decides the destination
            val type = RoomType.values().firstOrNull { it.roomKeys.contains(contentType) }
            // A CHAT type yields ThreadClassKey with the class and thread ids; an unknown content
            // type yields null, which is posted and clears pushNavigation.
            val navigation = when (type) {
                null -> null
                RoomType.CHAT -> ThreadClassKey(data.classId, data.threadId)
                RoomType.CLASSWORK -> ClassIdKeyAlt(data.classId)
                RoomType.STREAM -> ClassIdKey(data.classId)
            }
            _pushNavigation.value = navigation
        }
    }

    fun refreshClasses() {
        classesRepository.refreshClasses()
    }

    fun selectClass(classId: String) {
        updateSelectedLabel(classId)
    }

    fun setSchoolSwitchOpen(isOpen: Boolean) {
        // Ignored while the school switch is disabled, so the overlay can't be opened then.
        if (isSchoolSwitchEnabled.value) {
            if (_isSchoolSwitchOpen.value != isOpen) {
                _isSchoolSwitchOpen.value = isOpen
            }
        }
    }

    /**
     * Writes the flags to the repository state and to its preferences, then signals
     * featuresUpdated. Media false with rooms true stores rooms_only true and media_only false;
     * both true store both as false.
     */
    fun setFeatures(mediaEnabled: Boolean, roomsEnabled: Boolean) {
        val repository = organizationRepository
        repository.mediaEnabled.value = mediaEnabled
        repository.roomsEnabled.value = roomsEnabled
        val preferences = repository.preferences
        preferences.setBoolean("rooms_enabled", roomsEnabled)
        preferences.setBoolean("media_enabled", mediaEnabled)
        preferences.setBoolean("rooms_only", roomsEnabled && !mediaEnabled)
        preferences.setBoolean("media_only", !roomsEnabled && mediaEnabled)
        _featuresUpdated.value = true
    }

    suspend fun updateSubscriptions(
        current: List<Notification2>,
        selected: List<Notification2>,
        singleSelection: Boolean
    ): Resource<Int> {
        var anyUpdated = false
        var failed = false
        // Compares the checked state of the first items of both lists, counting a missing first
        // item as unchecked; the single-selection rules below depend on it.
        val sameFirstState = (current.firstOrNull()?.isChecked ?: false) ==
            (selected.firstOrNull()?.isChecked ?: false)
        // Items to unsubscribe; with single selection the first current item is dropped when its state changed
        val removed = current.filter { item ->
            if (singleSelection && !sameFirstState) {
                !selected.contains(item) || item.notificationId == current.first().notificationId
            } else {
                !selected.contains(item)
            }
        }
        // Removed items are marked unchecked and added ones checked in place, so mergeChanges sees
        // the intended final state on each item.
        removed.map { it.isChecked = false }
        // Items to subscribe; with single selection an unchanged first state keeps re-adding the first item
        val added = selected.filter { item ->
            if (singleSelection && sameFirstState) {
                !(current.contains(item) && item.notificationId != current.first().notificationId)
            } else {
                !current.contains(item)
            }
        }
        added.map { it.isChecked = true }
        // Without single selection, current [A, B] and selected [B, C] give removed [A] unchecked
        // and added [C] checked, and both go to mergeChanges.
        val changes = settingsMapper.mergeChanges(removed, added)
        for (item in changes) {
            // Toggles run one after another, each sending the first school id value as device id;
            // any completed toggle flow sets anyUpdated, and any ErrorResource marks the whole
            // update failed.
            notificationsRepository.toggleNotificationGroup(
                item.notificationName,
                item.notificationId ?: 0L,
                schoolAppRepository.schoolId.first(),
                item.isChecked
            )
                .onCompletion { anyUpdated = true }
                .collectLatest { result -> if (result is ErrorResource<*>) failed = true }
        }
        // The school app is refreshed once after all toggles, and only if at least one toggle flow
        // completed.
        if (anyUpdated) {
            schoolAppRepository.refreshSchoolApp().collectLatest { result ->
                if (result is ErrorResource<*>) failed = true
            }
        }
        // A failure overrides success. On success the subscription message is returned only when
        // some change subscribes, otherwise 0, so only unsubscribing returns SuccessResource(0).
        return if (failed) {
            ErrorResource(R.string.something_went_wrong_try_again)
        } else {
            val subscribedMessage = R.string.success_notifications_subscription
            SuccessResource(subscribedMessage.takeIf { changes.any { it.isChecked } } ?: 0)
        }
    }

    fun setToolbarVisible(visible: Boolean) {
        // Only switches when the current state is the opposite one
        _isToolbarVisible.compareAndSet(!visible, visible)
    }

    // What MainActivity and activity/flows read of the start.
    /** The school a push opens ("open_notifications_section"); 0 for a standard launch. */
    @JvmField
    var schoolId = 0L
    /**
     * Reads and writes go straight to schoolId through property delegation.
     */
    var openNotificationsSectionId by this::schoolId
    val openNotificationsSection: Long get() = schoolId
    var content by this::pushContent
    var contentType by this::pushContentType
    val isStandardLaunch = MutableStateFlow(true)
    val launchState = MutableStateFlow(false)

    /** Where the start stands; MainActivity shows the consent screens from it. */
    val stateIn = MutableStateFlow(CoroutineUtils.LOADING)
    val mutableFlow = MutableStateFlow(ScreenState.INITIAL)
    val loadingFlag = MutableStateFlow(false)

    /** Fires once the features (media, rooms) are known: the start goes on from there. */
    val switchState: LiveData<Boolean> get() = featuresUpdated
    /**
     * Starts from the stored rooms_only flag and is later changed by setRoomsMode.
     */
    val isRoomsMode = MutableStateFlow(sharedPreferencesManager.sharedPreferences.getBoolean("rooms_only", false))
    /**
     * Mirrors the inverse of isRoomsMode and starts from its current value, so no default shows
     * first.
     */
    val isMediaMode = isRoomsMode.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, !isRoomsMode.value)
    val isRoomsEnabled: StateFlow<Boolean> get() = organizationRepository.roomsEnabled
    val hasRoomsAccess: StateFlow<Boolean> get() = organizationRepository.roomsEnabled
    val isLoggedIn: LiveData<Boolean> get() = isSignedIn
    /**
     * Wraps every signed-in value in SuccessResource, starting from the current signedIn value, so
     * it never holds a loading or error state.
     */
    val loginState: StateFlow<Resource<Boolean>> = authRepository.signedIn
        .map<Boolean, Resource<Boolean>> { SuccessResource(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SuccessResource(authRepository.signedIn.value))

    /** The start's load: loading, then success, or an error with code -1 when rooms need a sign-in. */
    val consentEvent = MutableLiveData<Resource<Boolean>>()
    /**
     * Flow view of consentEvent that emits only while collected and starts with the latest value
     * if one is set.
     */
    val loginStateEvents = consentEvent.asFlow()

    /** Success when the signed-in user has terms of use to accept. */
    val userChanges = MutableLiveData<Resource<Boolean>>()

    /** The selected section of the school (not the empty one before a school is picked): MainActivity opens its screen. */
    val loadingState: LiveData<Event<DiningTitle>> = organizationRepository.selectedSectionState
        .filterNotNull()
        .filter { it != DiningTitle() }
        .map<DiningTitle, Event<DiningTitle>> { Event(it) }
        .asLiveData()
    val organizationSettings: LiveData<Event<DiningTitle>> get() = loadingState

    /** The class section a push or the rooms home opens (streams, classwork, a thread). */
    val sectionChanges: LiveData<LabelProvider?> get() = pushNavigation

    @JvmField
    val errorMessage = MutableLiveData<Int>()

    @JvmField
    val schoolsRepository = organizationRepository
    val schoolManager: SchoolsRepository get() = organizationRepository
    val securePrefs: SecurePrefs get() = sharedPreferencesManager

    @JvmField
    val notificationGroupRepository = notificationsRepository
    val groupRepository: NotificationGroupRepository get() = notificationsRepository

    @JvmField
    val coroutineScope: CoroutineScope = viewModelScope

    @JvmField
    val emptyDeviceIdEvent = MutableLiveData<Any>()

    /** The schools of the organization; the device is registered again on each list. */
    val menuItems: LiveData<List<DiningSubtitle>> = organizationRepository.sectionItems.asLiveData()

    // Taps of the toolbar: sections menu, class section menu, classes menu, school picker.
    val menuHeader = MutableLiveData<Any>()
    val menuSchools = MutableLiveData<Any>()
    val menuSelection = MutableLiveData<Any>()
    val themeColor = MutableLiveData<Any>()
    val isMenuVisible = MutableLiveData(true)
    val title: MutableLiveData<String> get() = _toolbarTitle

    /** True once a school is selected (an open overlay closes then), false before. */
    val schoolChanges: LiveData<Boolean> = organizationRepository.currentSchoolState
        .map { it?.id }
        .asLiveData().distinctUntilChanged().map { it != null }

    /** The selected school, whose alias the header shows. */
    val badgeCounts = organizationRepository.currentSchoolState.filterNotNull()

    /** The badges' unread total (the menus' counts, pushed changes included), as one badge the toolbar shows. */
    val roomsBadgeUpdates: LiveData<Badge> = badgesNotifier.badges
        .map { badges -> badges.firstOrNull()?.copy(count = badges.sumOf { it.count }) }.filterNotNull().asLiveData()
    /**
     * False when the summed count is 0.
     */
    val showRoomsBadge: LiveData<Boolean> = roomsBadgeUpdates.map { it.count > 0 }

    @JvmField
    val switchVisible: LiveData<Boolean> = combine(organizationRepository.mediaEnabled, organizationRepository.roomsEnabled) { media, rooms ->
        media && rooms
    }.asLiveData()

    @JvmField
    val contentHidden: LiveData<Boolean> = isToolbarVisible.map { !it }

    @JvmField
    val classesMode: LiveData<Boolean> = isRoomsMode.asLiveData()

    @JvmField
    val secondaryTitle: LiveData<String> = organizationRepository.selectedSchoolName.asLiveData()

    @JvmField
    val badgeText: LiveData<String?> = badgesNotifier.badges
        .map { badges -> badges.sumOf { it.count }.takeIf { it > 0 }?.toString() }
        .asLiveData()

    val fragmentTagUpdates = MutableLiveData("")
    val currentFragmentTag: LiveData<String> get() = fragmentTagUpdates

    /**
     * A section id of 0 marks a standard launch, and any other id also becomes
     * openNotificationsSection. Call this before openNotificationContent so the stored payload is
     * the one acted on.
     */
    fun handleRestartValues(sectionId: Long, content: String, contentType: String) {
        schoolId = sectionId
        this.content = content
        this.contentType = contentType
        isStandardLaunch.value = sectionId == 0L
    }

    fun setLaunchState(launched: Boolean) {
        launchState.value = launched
    }

    fun setRoomsMode(roomsMode: Boolean) {
        isRoomsMode.value = roomsMode
    }

    fun setLoading(loading: Boolean) {
        loadingFlag.value = loading
    }

    fun openNotificationContent() = handlePushNotification()

    /** The rooms home: the streams of the selected class, or of the first class when none is (leaving rooms mode clears it). */
    fun openRoomsHome() {
        // Falls back from the selected class id to the first class id when the selected id is
        // missing or empty, and to an empty id when there are no classes.
        _pushNavigation.value = ClassIdKey(classesRepository.selectedClass.value.data?.classId.orEmpty()
            .ifEmpty { classesRepository.classes.value.firstOrNull()?.classId.orEmpty() })
    }

    /** The toolbar shows on every screen but the sign-in. */
    fun updateActionTypes(type: ViewClickActions) = setToolbarVisible(type != ViewClickActions.FIRST_ACTION)

    /** The terms screen's back presses, which MainActivity posts. */
    val termsOfUse = TermsOfUseState()
}
