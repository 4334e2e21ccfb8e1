/*
 * Routes values from the main activity's observers and flows to one of several UI reactions,
 * picked by the caseIndex fixed at construction, so one class can serve as many different
 * callbacks. invoke dispatches on that index and casts its untyped argument to the type that index
 * expects. Indexes 4 and 6 go to handleUiState, indexes 8, 9, 11 and 12 go to handleFlag, and any
 * index outside 0 to 12 shows a snackbar. Every branch reads and writes the activity's viewModel,
 * binding views or navController, so it must run on the main thread once these exist. An argument
 * of the wrong type for its index throws ClassCastException.
 */
package activity.flows

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import app.badges2.Badge
import app.badges.SubscribeCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import app.classes.ClassesRepository
import app.classsection.PririLorUI
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivity.Companion.navigateToSectionGraph
import com.branelor.app.main.activity.classesState
import com.branelor.app.main.activity.finishStartup
import com.branelor.app.main.activity.isPrivacyPathOpen
import com.branelor.app.main.activity.updateSelectedLabel
import com.branelor.app.main.activity.navigationEvents
import com.branelor.app.main.menu.schools.QuateVelFragment
import com.branelor.sanardo.R.id as ResourceIds
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import events.emitEvent
import app.ui.showDefaultSnackbarRes
import dining.DiningSubtitle
import feed.FeedItemType
import dining.DiningTitle
import app.core.ErrorResource
import app.core.Event
import app.core.LoadingResource
import app.core.Resource as LoadingState
import app.core.SuccessResource
import classroom.ClassSection

// caseIndex selects which of the activity's observers this instance acts as
class MainActivityActions(private val caseIndex: Int, private val activity: MainActivity) : (Any?) -> Unit {

    /**
     * Applies a nullable Boolean for indexes 8, 9 and 11, while index 12 takes the else branch.
     * Null acts like false in every branch except 9, which ignores null.
     */
    private fun handleFlag(safeValue: Boolean?) {
        when (caseIndex) {
            8 -> {
                if (safeValue == true) {
                    // Cloning the current constraints first keeps all the others. Only the
                    // subtitle's start is dropped, and its end is pinned to the parent's end with
                    // a 46 pixel margin. applyTo then writes the set back.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(activity.binding.contentLayout)
                    constraintSet.clear(activity.binding.subtitleText.id, ConstraintSet.START)
                    constraintSet.connect(
                        activity.binding.subtitleText.id,
                        ConstraintSet.END,
                        activity.binding.contentLayout.id,
                        ConstraintSet.END,
                        46
                    )
                    constraintSet.applyTo(activity.binding.contentLayout)
                } else
                    activity.binding.subtitleText

            }
            9 -> {
                if (safeValue != null) {
                    // Missing extras default to 0L for the section and to empty strings for
                    // content and content type before handleRestartValues receives them.
                    activity.viewModel.handleRestartValues(
                        activity.intent.getLongExtra(
                            "open_notifications_section",
                            0L
                        ),
                        activity.intent.getStringExtra("content").orEmpty(),
                        activity.intent.getStringExtra("content_type").orEmpty()
                    )

                    val viewModel = activity.viewModel
                    // Uses the language of the first application locale. When no app locale list
                    // is set, get(0) is null and an empty language is stored.
                    val language = AppCompatDelegate.getApplicationLocales().get(0)?.language.orEmpty()
                    viewModel.organizationRepository.setLanguage(language)

                    // A standard launch with empty content type and empty content finishes startup
                    // at once with launch state true. Any other launch goes through the rooms-mode
                    // checks below.
                    if (viewModel.isStandardLaunch.value && viewModel.contentType.isEmpty() && viewModel.content.isEmpty()) {
                        viewModel.finishStartup()
                        viewModel.setLaunchState(true)
                    } else {
                        val roomsMode = viewModel.isRoomsMode
                        if (roomsMode.value && d_2.R(viewModel.loginState.value?.data)) {
                            // Notification content opens only when both d_2.F checks pass, on
                            // content type and on content. Otherwise the rooms home opens.
                            if (d_2.F(viewModel.contentType) && d_2.F(viewModel.content)) {
                                viewModel.openNotificationContent()
                            } else {
                                viewModel.openRoomsHome()
                            }
                            viewModel.finishStartup()
                            // The early returns in both rooms branches keep the final
                            // setLaunchState(true) and finishStartup from running a second time.
                            return
                        }
                        if (roomsMode.value && !d_2.R(viewModel.loginState.value?.data)) {
                            viewModel.finishStartup()
                            viewModel.setLaunchState(false)
                            emitEvent(viewModel.navigationEvents, -1, 1)
                            return
                        }
                        viewModel.setLaunchState(true)
                        viewModel.finishStartup()
                    }
                }
            }
            11 -> {
                if (safeValue == true) {
                    // A null value hides the menu, the same as false.
                    activity.viewModel.isMenuVisible.setValue(true)

                } else {
                    activity.viewModel.isMenuVisible.setValue(false)
                }
            }
            else -> {
                if (safeValue == true) {
                    // Posting defers popFragment to the view's message queue, so it runs after the
                    // current callback returns.
                    activity.binding.badgeContainer.post {
                        activity.popFragment()
                    }
                } else  {
                    // A false or null value hides both the badge container and the avatar.
                    activity.binding.badgeContainer.visibility = View.GONE
                    activity.binding.avatarImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For index 4, sets the content layout's visibility from the state and reacts to the result.
     * For any other index, which is index 6 here, it only navigates and leaves visibility alone.
     */
    private fun handleUiState(l :LoadingState<*>) {
        when (caseIndex) {
            4 -> {
                activity.binding.contentLayout.visibility = when (l){
                    is SuccessResource<*> -> {

                        if (activity.viewModel.isPrivacyPathOpen()) {
                            // The privacy path's screen stays: its Accept loads again and opens the rooms home.
                        }
                        // Notification content or a notification section forces the rooms graph and mode
                        // when rooms are enabled and a user is signed in.
                        else if (!(activity.viewModel.content.isBlank() && activity.viewModel.contentType.isBlank() && d_2.D(activity.viewModel.openNotificationsSection))
                            && d_2.R(activity.viewModel.isRoomsEnabled.value) && d_2.R(activity.viewModel.loginState.value?.data)
                        ) {
                            // openNotificationContent is called only after the rooms graph is set
                            // and rooms mode is written to both view models.
                            activity.navController.setGraph(R.navigation.rooms_navigation_graph)
                            activity.viewModel.setRoomsMode(true)
                            activity.sharedMenuViewModel.isRoomsMode.postValue(true)
                            activity.viewModel.openNotificationContent()
                        } else if (activity.viewModel.content.isNotBlank() && activity.viewModel.contentType.isNotBlank()) {
                            activity.viewModel.openNotificationContent()
                        } else if (activity.viewModel.isRoomsMode.value && d_2.R(activity.viewModel.hasRoomsAccess.value)) {
                            activity.navController.setGraph(R.navigation.rooms_navigation_graph)
                            activity.viewModel.setRoomsMode(true)
                            activity.sharedMenuViewModel.isRoomsMode.postValue(true)
                            activity.viewModel.openNotificationContent()
                        }

                        // Each success launches a new badge subscription in the lifecycle scope.
                        // Any non-loading, non-success state unsubscribes, and a LoadingResource
                        // does neither.
                        activity.lifecycleScope.launch { SubscribeCoroutine(activity.badgesNotifier)(this) }
                        View.VISIBLE
                    }
                    is LoadingResource -> View.GONE
                    else -> {
                        activity.badgesNotifier.unsubscribe()
                        // Any state that is not an ErrorResource, or an error with no code, counts
                        // as code 0. Only code -1 sends the user to the login section.
                        val v = ((l as? ErrorResource)?.errorCode ?: 0) == -1
                        if (v) {
                            activity.navigateToSectionGraph(ClassSection.LOGIN)
                            // View.GONE is nonzero, so takeIf yields GONE when the d_2.R check on
                            // rooms access passes. Otherwise it yields null, which falls back to
                            // VISIBLE.
                            View.GONE.takeIf { d_2.R(activity.viewModel.hasRoomsAccess.value) } ?: View.VISIBLE
                        } else
                            View.VISIBLE
                    }
                }
            }
            else ->{
                when (l) {
                    is SuccessResource<*> -> {
                        // A success moves to the terms of use screen, and an error with code -1
                        // pops the back stack. A loading state leaves navigation as it is.
                        val action = ResourceIds.termsOfUseFragment
                        activity.navController.navigate(action)
                    }
                    is ErrorResource -> {

                        if (l.errorCode == -1) {
                            activity.navController.popBackStack()
                        }
                    }
                    else -> {}
                }
            }
        }

    }

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // Skipped while the privacy path is open, so that screen stays in place. The
                // argument must be an Event wrapping a DiningTitle.
                if (!activity.viewModel.isPrivacyPathOpen()) activity.navigateToSection(((p1 as Event<*>).data as DiningTitle).type)
            }
            1 -> {
                val handlePermissions = (p1 as PririLorUI)
                // takeIf keeps login data only from a SuccessResource, so a loading or failed
                // login passes null to d_2.R. That result decides whether the requested section or
                // LOGIN is used.
                val loggedIn = activity.viewModel.loginState.value?.takeIf { it is SuccessResource<*> }?.data
                activity.navigateToSectionGraph(
                    handlePermissions.type.takeIf { d_2.R(loggedIn) } ?: ClassSection.LOGIN
                )

            }
            2 -> {
                val searchClass = (p1 as LabelProvider)
                // When the d_2.R check on the login data fails, clicking the mode switch runs its
                // own handler instead of navigating.
                if (!d_2.R(activity.viewModel.loginState.value?.data)) {
                    activity.binding.modeSwitch.performClick()
                } else {

                    // setGraph is skipped when the current graph already starts at
                    // streams_nav_graph, so the existing back stack is kept.
                    if (activity.navController.graph.startDestinationId != R.id.streams_nav_graph) {
                        activity.navController.setGraph(R.navigation.rooms_navigation_graph)
                    }

                    when (searchClass) {
                        is ClassIdKey -> {
                            // Clearing content and content type means the non-blank checks in
                            // handleUiState no longer open notification content after this
                            // selection.
                            activity.viewModel.updateSelectedLabel(searchClass.getLabel())
                            activity.viewModel.content = ""
                            activity.viewModel.contentType = ""
                            activity.navigateTo(R.id.streams_nav_graph)
                        }

                        is ClassIdKeyAlt -> {
                            activity.viewModel.updateSelectedLabel(searchClass.getLabel())
                            activity.viewModel.content = ""
                            activity.viewModel.contentType = ""
                            activity.navigateTo(R.id.classwork_list_nav_graph)
                        }

                        is ThreadClassKey -> {
                            activity.viewModel.updateSelectedLabel(searchClass.getLabel())
                            activity.viewModel.content = ""
                            activity.viewModel.contentType = ""
                            // Thread keys open the messages graph with their threadId under
                            // chatThreadId. Any other LabelProvider goes to streams_fragment
                            // without a label update or clearing content.
                            activity.navController.navigate(
                                R.id.messages_nav_graph, Bundle().apply {
                                    putString("chatThreadId", searchClass.threadId)
                                }
                            )
                        }
                        else -> activity.navigateTo(R.id.streams_fragment)
                    }
                }
            }
            // The argument is ignored, and every value adds a new QuateVelFragment.
            3 -> activity.addFragment(QuateVelFragment())
            4,6 -> handleUiState(p1 as LoadingState<*>)
            5 ->{
                val menuAction = (p1 as Boolean)
                // The switch value is written to both view models before navigating, with true
                // meaning rooms mode.
                activity.viewModel.setRoomsMode(menuAction)
                activity.sharedMenuViewModel.isRoomsMode.postValue(menuAction)

                if (menuAction) {
                    d_2.R(activity.viewModel.loginState.value?.data)
                    // When d_2.R passes on the login data, the rooms home opens on the rooms
                    // graph. Otherwise the login section opens, and on API 33 or later the
                    // notification permission is requested first if a launcher exists.
                    if (d_2.R(activity.viewModel.loginState.value?.data)) {
                        activity.navController.setGraph(R.navigation.rooms_navigation_graph)
                        activity.viewModel.openRoomsHome()
                    } else if (!d_2.R(activity.viewModel.loginState.value?.data)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                        activity.navigateToSectionGraph(ClassSection.LOGIN)
                    }
                } else {
                    // Leaving rooms mode clears the selected class. A positive organization id is
                    // reset by selecting school -1L and reloading the organization in the
                    // lifecycle scope, while an id of 0 or less skips this.
                    activity.viewModel.classesState.selectedClass.value = ClassesRepository.emptyState
                    val graphNavigateTo = activity.viewModel.organizationRepository
                    val organization = graphNavigateTo.organizationId
                    if ( organization> 0) {
                        graphNavigateTo.selectSchool(-1L)
                        graphNavigateTo.loadOrganization().launchIn(activity.lifecycleScope)
                    }

                    // Loaded organization settings pick the section by their type. Without them,
                    // the media graph is set if it is not already current, and the current
                    // destination picks the section.
                    activity.viewModel.organizationSettings.value?.data?.let {
                        activity.navigateToSection(it.type)
                    } ?: run {
                        if (activity.navController.graph.id != R.navigation.media_navigation_graph) {
                            activity.navController.setGraph(R.navigation.media_navigation_graph)
                        }

                        // For example, valsaLinFragment opens the combined feed, and emptyFragment
                        // or homeFragment opens the home feed. Any other destination, or none,
                        // leaves navigation unchanged.
                        when (activity.navController.currentDestination?.id) {
                            R.id.valsaLinFragment -> activity.navigateToSection(FeedItemType.COMBINED_FEED)
                            R.id.emptyFragment -> activity.navigateToSection(FeedItemType.HOME)
                            R.id.homeFragment     -> activity.navigateToSection(FeedItemType.HOME)
                        }
                    }
                }
            }
            // The argument must be a DiningSubtitle, and its alias is shown on the mode switch.
            7 -> activity.binding.modeSwitch.setOrganizationAlias(
                (p1 as DiningSubtitle).alias
            )
            // Index 12 has no branch of its own in handleFlag and so takes its else path.
            8, 9, 11, 12 -> handleFlag(p1 as Boolean?)
            10 -> {
                val  dummyMenuUI = (p1 as  Badge)
                // The count is set even when the view ends up hidden, and a null isRoomsEnabled
                // counts as disabled.
                activity.binding.roomsMenuBadgeView.badgeCount = dummyMenuUI.count
                // shown only when there are unread items and rooms are enabled
                activity.binding.roomsMenuBadgeView.visibility =
                    if (dummyMenuUI.count <= 0
                        || activity.viewModel.isRoomsEnabled.value != true
                    )
                        View.GONE else View.VISIBLE

            }
            else -> activity.binding.root.showDefaultSnackbarRes(
                p1 as Int,
                true
            )
        }
    }

}
