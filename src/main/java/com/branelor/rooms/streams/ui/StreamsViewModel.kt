/*
 * Feeds the stream screen with paged posts, a badge count, tab state and one-shot events. Posts
 * come from the data source factory through a Listing whose refresh invalidates the factory and
 * whose retry runs its pending callback. refreshTrackScreen subscribes the badge notifier to the
 * selected class id; it runs at construction and again whenever the screen asks. Each badge set
 * arriving from the notifier becomes a count in mediator. Events go out through a shared flow that
 * keeps no replay.
 */
package com.branelor.rooms.streams.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.toLiveData
import app.auth.repository.AuthRepository
import app.badges.BadgeController as BadgeNotifier
import app.ui.NavigationViewModel
import app.classes.ClassesRepository
import app.core.Event
import app.posts.feed.PostsDataSourceFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.paging2.Listing
import app.paging2.StringKeyPageSource
import app.notifications.repository.NotificationsRepository
import app.notifications.repository.appUpdates
import xd.PostsRepository
import de.PostFilter
import de.StreamUi
import app.badges2.Badge

class StreamsViewModel @Inject constructor(
    authRepository: AuthRepository,
    val streamsDataSourceFactory: PostsDataSourceFactory,
    val classesRepository: ClassesRepository,
    val streamRepository: PostsRepository,
    private val badgesNotifier: BadgeNotifier,
    val appRepository: NotificationsRepository,

    ) : NavigationViewModel() {

    /**
     * Read once at construction; a later change to the flag is not seen by this instance.
     */
    val roomsOnly = appRepository.hasFlag("rooms_only")
    val appUpdates = appRepository.appUpdates

    //events
    val eventChannel = MutableSharedFlow<Any>()
    /**
     * With no replay, an event emitted while nothing collects is dropped.
     */
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * building pagedList
     *
     */

    private val listing = Listing(
        pagedList = streamsDataSourceFactory.toLiveData(
            Config(pageSize = 20, enablePlaceholders = false)
        ),
        refreshState = streamsDataSourceFactory.sourceLiveData.switchMap {
            (it as StringKeyPageSource).refreshState
        },
        resourceState = streamsDataSourceFactory.sourceLiveData.switchMap {
            (it as StringKeyPageSource).networkState
        },
        refresh = { streamsDataSourceFactory.invalidate() },
        retry = { streamsDataSourceFactory.runPendingCallback() }
    )

    /**
     * badges
     */
    private val mediatorBacking = MediatorLiveData<Int>()
    val mediator: MediatorLiveData<Int> = mediatorBacking

    /**
     * Property initialisers run in order, so mediatorBacking already exists here; subscribing now
     * makes the count live before the screen first observes it.
     */
    init {
        refreshTrackScreen()
        mediator.addSource(
            badgesNotifier.badges.asLiveData()
        ) {
            // Each badge set replaces the value with its size, so a set of 3 badges gives 3.
            mediatorBacking.value = it.size
        }
    }

    val posts = listing.pagedList
    val networkState = listing.networkState


    /**
     * A plain var written by the fragment on tab selection; keeping it here lets the selection
     * survive view recreation.
     */
    var selectedTabIndex = 0

    val tabIndexLiveData = MutableLiveData(0)
    val tabIndex: MutableLiveData<Int> = tabIndexLiveData


    /**
     * tab strip
     */

    val tabs = arrayOf(
        PostFilter.ALL_POSTS,
        PostFilter.ANNOUNCEMENTS,
        PostFilter.CLASSWORK
    )

    /**
     * Takes tabs[selectedTabIndex] once, when the index is still 0, so it starts at ALL_POSTS.
     */
    private val selectedTabLiveData = MutableLiveData<PostFilter>(
        tabs[selectedTabIndex]
    )


    val selectedTab: MutableLiveData<PostFilter> = selectedTabLiveData

    /**
     * classes taxonomy
     */
    val classes =
        classesRepository
            .selectedClass
            .filterNotNull()
            .map {
                // filterNotNull drops a cleared selection before this wrap, so the screen never
                // reloads posts for a missing class.
                Event(it)
            }
            .asLiveData()

    /**
     * class details
     */
    val classDetails = classesRepository
        .selectedClass
        .mapLatest { it }
        .asLiveData()


    /**
     * current user
     */

    val userFlow = authRepository.currentUser

    fun refreshTrackScreen() {
        val screenName =
            classesRepository.selectedClass.value.data.classId
        // The id is read at call time, so each call subscribes to whichever class is selected at
        // that moment, within the view model's scope.
        badgesNotifier.subscribe(screenName, "stream", viewModelScope)
    }

    fun onStreamClicked(streamUI: StreamUi) {
        // emit is a suspend call, so it runs in a new coroutine rather than in the click handler
        // itself.
        viewModelScope.launch {
            eventChannel.emit(StreamEvent.OpenStream(streamUI))
        }
    }

    /** The classes the user is in; the stream shows its no-classes view while it is empty. */
    val classList = classesRepository.classes.asLiveData()



    /** The stream badges of the selected class as they arrive (IndexedCallback 10 sets them). */
    val vTickEvents = MutableLiveData<Badge>()
}
