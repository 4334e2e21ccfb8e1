package com.branelor.app.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.ui.NavigationViewModel
import app.data.repository.RemoteDataRepository
import kotlinx.coroutines.flow.filterNotNull
import app.notifications2.NotificationGroupRepository
import app.schools.select.SchoolsRepository
import app.notifications.repository.NotificationsRepository
import androidx.lifecycle.LambdaDispatcher
import androidx.lifecycle.LiveData

class HomeViewModel(
    val homeFeedRepository: RemoteDataRepository,
    private val organizationRepository: SchoolsRepository,
    private val notificationsRepository: NotificationGroupRepository,
    private val branelorSchoolAppRepository: NotificationsRepository,
) : NavigationViewModel() {

    /**
     * filterNotNull keeps observers from seeing a null school before one is chosen.
     */
    val organizationState = organizationRepository.currentSchoolState.filterNotNull().asLiveData()

    private val _feedState = MutableLiveData<Any?>()
    val feedState = _feedState

    private val _notificationsState = MutableLiveData<Any?>()
    val notificationsState = _notificationsState

    private val _schoolState = MutableLiveData<Any?>()
    val schoolState = _schoolState

    val refreshTrigger = MutableLiveData<Boolean>()

    private val _eventTrigger = MutableLiveData<Any?>()
    val eventTrigger = _eventTrigger

    /**
     * Emits only after refreshTrigger has been set at least once; before that the spinner state
     * never changes. Every trigger re-subscribes to a new load of the home feed, and LiveData replays its latest
     * value to the new subscriber.
     * The load is LambdaDispatcher 13 (home.json as a Resource of FeedBundle, which HomeFragmentLambda 1
     * shows); feedState holds the first menu of the last load.
     */
    val refreshState = refreshTrigger.switchMap { LambdaDispatcher(13, this).invoke(Unit) as LiveData<Any?> }

    /** Opens a section of the current school (selectSection), as the home rows' clicks do. */
    val navigator: SchoolsRepository get() = organizationRepository

    /** The combined feed's items of the last home load (HomeFragmentLambda sets them), as the binding counts schoolState. */
    fun getNewsList() = schoolState

    /** The first dining menu of the last home load (HomeFragmentLambda posts it), as the binding shows feedState. */
    fun getMenuViewModel() = feedState

    /**
     * Whether the app's notification channels are blocked (the fragment republishes it on each
     * start); notificationsState holds the home's events, which the binding counts.
     */
    val notificationsBlockedState = MutableLiveData<Boolean>()
}
