package activity.flows

import app.home.sections.IdentifiedName
import app.home.sections.Notification2
import app.notifications.repository.NotificationsRepository
import app.schools.select.SchoolsRepository
import com.branelor.app.main.activity.MainActivityViewModel
import app.chat.dao.ChatDao
import app.chat.mapping.MessageUiModel
import app.chat.sync.messagesFlow
import app.collect.state.StateCollector
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import dining.DiningTitle

// The view model's state and members that the activity's flows (this package) read and set.

/** Whether the organization's schools are loaded: the fetcher clears initialLoad on its first check (read once, by StateEmitter). */
val SchoolsRepository.schoolsLoaded: StateFlow<Boolean> get() = MutableStateFlow(!initialLoad)

/**
 * The start's state that the activity's flows read and set, kept with the view model as its keyed
 * closeable (so it lives and ends with the view model).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainActivityStartState(viewModel: MainActivityViewModel) : AutoCloseable {
    /** A class section (a rooms class's screen) is shown; unread counts then stay out of the badge. */
    val isClassSectionSelected = MutableStateFlow(false)

    /** Unread-count updates reach the badge while this is on. */
    val areUpdatesEnabled = MutableStateFlow(true)

    /** The selected class has its messages switched on (its class settings). */
    val areMessagesEnabled: StateFlow<Boolean> = viewModel.classesRepository.selectedClass
        .map { it.data?.classSettings?.isMessagesEnabled ?: false }
        .stateIn(viewModel.coroutineScope, SharingStarted.Eagerly, false)

    /** The registration id of this device with the notifications service, once known. */
    val selectedDeviceId = MutableStateFlow<Long?>(null)

    override fun close() {}

    /** The chat's stored messages (the DI sets it when it makes the view model). */
    lateinit var chatDao: ChatDao

    /**
     * The newest message of the selected class's chat, again on each change of its stored messages
     * (the messages come newest first and StateCollector 5 maps them).
     */
    val notifications: Flow<MessageUiModel> = viewModel.classesRepository.selectedClass
        .map { it.data?.chatId.orEmpty() }
        .distinctUntilChanged()
        .flatMapLatest { chatId -> flow<List<MessageUiModel>> { chatDao.messagesFlow(chatId).collect(StateCollector(5, this, Unit)) } }
        .mapNotNull { it.firstOrNull() }
}

val MainActivityViewModel.startState: MainActivityStartState
    get() = getCloseable<MainActivityStartState>(MainActivityStartState::class.java.name)
        ?: MainActivityStartState(this).also { addCloseable(MainActivityStartState::class.java.name, it) }

val MainActivityViewModel.isClassSectionSelected get() = startState.isClassSectionSelected
val MainActivityViewModel.areUpdatesEnabled get() = startState.areUpdatesEnabled
val MainActivityViewModel.areMessagesEnabled get() = startState.areMessagesEnabled
val MainActivityViewModel.selectedDeviceId get() = startState.selectedDeviceId

/** The device's registration id under the name the device-record handler uses (ModelEventHandler 0). */
val MainActivityViewModel.selectedNotificationId get() = startState.selectedDeviceId

/** The selected class's id. */
val MainActivityViewModel.classId: String get() = classesRepository.selectedClass.value.data?.classId.orEmpty()

/** The device-notifications repository (schoolAppRepository) under the name the activity's flows use. */
val MainActivityViewModel.notificationsRepository: NotificationsRepository get() = schoolAppRepository

/** Registers a new push token in the background (ModelEventHandler 1). */
fun NotificationsRepository.launchDeviceToken(token: String) = registerNotificationsToken(token)

/** The items of the notifications' selection sheet: the notification groups. */
fun MainActivityViewModel.geClassItemsAndNotifications(notifications: List<Notification2>): Array<IdentifiedName> =
    notifications.toTypedArray()

/** Sends the push token (ModelRequestCoroutine): it is stored on the one device record, which the app keeps for every class alike. */
suspend fun NotificationsRepository.sendDeviceToken(token: String, classId: String) = updateDeviceToken(token)

/**
 * Maps the selected section to the one MainActivity opens (ModelEventHandler 2, the step of the
 * view model's loadingState). The repository's selected-section state already holds the section
 * as the screens use it, so it is handed on as it is; nothing shows what the second argument
 * (0 at its one use) selects, and it is not read.
 */
object SelectedSectionMapper {
    @Suppress("UNUSED_PARAMETER")
    fun map(section: DiningTitle, index: Int): DiningTitle = section
}

/** The selected-section mapper under the name the activity's flows use (ModelEventHandler 2). */
val MainActivityViewModel.sectionMapper: SelectedSectionMapper get() = SelectedSectionMapper
