package com.branelor.app.main.activity

import activity.flows.MainActivityStateLambda
import activity.flows.ViewClickActions
import activity.flows.startState
import android.view.View
import app.chat.mapping.MessageUiModel
import app.ui.AppUtils
import app.ui.showSnackbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.SuccessResource
import app.schools.select.SchoolsRepository
import app.support.AppHelper
import app.ui.model.ClassMenuUI
import app.classes.models.ClassModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.home.sections.Notification2
import app.notifications.record.DeviceNotificationRecord
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.CoroutineScope
import activity.flows.SchoolsUpdate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The start's steps of MainActivityViewModel that MainActivity and its observers call.

/** Leaves LOADING: terms to accept, signed in or not (MainActivity shows the consent screens from it). */
fun MainActivityViewModel.finishStartup() {
    stateIn.value = when {
        !authRepository.signedIn.value -> CoroutineUtils.NOT_AUTHENTICATED
        authRepository.currentUser.value.pendingTermsOfUse -> CoroutineUtils.CONSENT_TERMS
        else -> CoroutineUtils.AUTHENTICATED
    }
}

/**
 * A signed-in rooms user who has not given the privacy consent of the sections yet: a start in rooms
 * mode (the rooms_only preference it starts from; a signed-in launch sets the mode meanwhile).
 */
fun MainActivityViewModel.isPrivacySectionConsentNeeded(): Boolean =
    authRepository.signedIn.value && securePrefs.sharedPreferences.getBoolean("rooms_only", false) &&
        !securePrefs.sharedPreferences.getBoolean("privacy_section_consent", false)

/** The privacy path is open (PATH_PRIVACY) and its consent not given yet: the start's home and rooms stream wait for its Accept. */
fun MainActivityViewModel.isPrivacyPathOpen(): Boolean =
    stateIn.value == CoroutineUtils.PATH_PRIVACY && isPrivacySectionConsentNeeded()

/** FIRST: the signed-in user's terms; SECOND: load the organization; THIRD: the privacy path. */
fun MainActivityViewModel.dispatch(action: ViewClickActions) {
    when (action) {
        ViewClickActions.FIRST_ACTION -> if (authRepository.currentUser.value.pendingTermsOfUse) {
            userChanges.value = SuccessResource(true)
        } else {
            consentEvent.value = SuccessResource(true)
        }
        ViewClickActions.THIRD_ACTION -> stateIn.value = CoroutineUtils.PATH_PRIVACY
        else -> viewModelScope.launch { loadData() }
    }
}

/**
 * The start's load: an error with code -1 when rooms need a sign-in, else loading, then the
 * organization's schools (MainActivityStateLambda applies each state) and success.
 */
suspend fun MainActivityViewModel.loadData() {
    if (isRoomsMode.value && !authRepository.signedIn.value) {
        consentEvent.value = ErrorResource(false, errorCode = -1)
        return
    }
    consentEvent.value = LoadingResource(null)
    @Suppress("UNCHECKED_CAST")
    organizationRepository.loadOrganization()
        .onEach(MainActivityStateLambda(this, false, null) as suspend (Any?) -> Unit)
        .collect { if (it is SuccessResource<*>) consentEvent.value = SuccessResource(true) }
}

/** The class a class section opens with (its label is the class id) becomes the selected one. */
fun MainActivityViewModel.updateSelectedLabel(classId: String) {
    viewModelScope.launch {
        classesRepository.classes.value.firstOrNull { it.classId == classId }
            ?.let { classesRepository.loadClassSettings(it) }
    }
}

/** The device as stored for pushes (this phone's id, the app's SKU, the push token) is registered. */
fun MainActivityViewModel.getAlias(phoneUuid: String) {
    viewModelScope.launch {
        schoolAppRepository.findDevice(phoneUuid, sku, authRepository.getDeviceToken())
        schoolAppRepository.refreshSchoolApp().collect { }
    }
}

suspend fun MainActivityViewModel.registerDevice(record: DeviceNotificationRecord) {
    schoolAppRepository.createNotificationsDevice(record)
}

/** registerNotificationDevice with the caller's continuation (NotificationDeviceCheck): Unit or COROUTINE_SUSPENDED. */
fun MainActivityViewModel.registerNotificationDevice(user: DeviceNotificationRecord?, continuation: Continuation<*>): Any? =
    (suspend { registerNotificationDevice(user) }).startCoroutineUninterceptedOrReturn(@Suppress("UNCHECKED_CAST") (continuation as Continuation<Unit>))

/** A subscription's sections (media, rooms) switched on or off: the features as setFeatures keeps them. */
fun MainActivityViewModel.updateSectionsEnabled(mediaEnabled: Boolean, roomsEnabled: Boolean) = setFeatures(mediaEnabled, roomsEnabled)

/** updateSubscriptions with the caller's continuation (ModelSuspendContinuation resumes through it). */
fun MainActivityViewModel.updateGroupsInDevice(
    current: List<Notification2>?, selected: List<Notification2>?, singleSelection: Boolean, continuation: Continuation<*>
): Any? = (suspend { updateSubscriptions(current.orEmpty(), selected.orEmpty(), singleSelection) })
    .startCoroutineUninterceptedOrReturn(@Suppress("UNCHECKED_CAST") (continuation as Continuation<Any?>))

/** The classes' state the activity clears when it leaves rooms mode (its selected class). */
val MainActivityViewModel.classesState get() = classesRepository

/** The terms screen's state MainActivity reports to: back pressed there (back does not leave that screen). */
class TermsOfUseState {
    val backPressEvents = MutableLiveData<ErrorResource<Boolean>>()
}

/** The start's load events (consentEvent): an error with code -1 sends MainActivity to the sign-in. */
val MainActivityViewModel.navigationEvents get() = consentEvent

/** One of the app's two sections (media, rooms) and whether the features switch it on. */
data class RoomsSection(val name: String, val isEnabled: Boolean)

/** The features (media, rooms) as the organization's repository holds them (setFeatures writes them). */
val SchoolsRepository.roomsSettings: Flow<Pair<Boolean, Boolean>?>
    get() = combine(mediaEnabled, roomsEnabled) { media, rooms -> media to rooms }

/** The app's sections from the features' pair (media, rooms). */
fun AppHelper.toRoomsSections(settings: Pair<Boolean, Boolean>) =
    listOf(RoomsSection("media", settings.first), RoomsSection("rooms", settings.second))

/** A class as the classes menu shows it (its badge count comes from the badges later). */
fun AppHelper.toClassItem(classModel: ClassModel) = ClassMenuUI(classModel.classId, classModel.name, 0)


/** The selected class's chat messages as they arrive (MainActivity shows the recent ones). */
val MainActivityViewModel.notifications get() = startState.notifications

/** A chat message shown over the screen as the app's snackbar: its sender and text. */
@Suppress("UNUSED_PARAMETER")
fun AppUtils.showMessageNotification(message: MessageUiModel, root: View, activity: MainActivity, anchor: View) =
    root.showSnackbar("${message.senderName}: ${message.content}")

/** The stored schools, each time they change, go to the schools' state (SchoolsUpdate) the schools menu and settings read. */
@Suppress("UNCHECKED_CAST")
fun MainActivityViewModel.publishSchools(scope: CoroutineScope) =
    organizationRepository.observeOrganization().onEach(SchoolsUpdate(this, null) as suspend (Any?) -> Unit).launchIn(scope)
