/*
 * Hosts the app's navigation graph and connects the activity's view model to the screen and to
 * navigation. setupViews sets the graph and registers observers, mostly MainActivityActions told
 * apart by caseIndex and MainActivityMenuObserver told apart by menuIndex. It also starts two
 * coroutines on stateIn that turn consent and sign-in states into navigation or dispatched
 * actions. Moves between sections go through navigateTo, which clears the back stack before it
 * navigates; navigateToSection and navigateToSectionGraph first map a section enum to a
 * destination id. A second layer of fragments, added over a container by addFragment, is tracked
 * by tag in the view model, and popFragment and onBackPressed read that tag. navController is
 * lateinit and is set only in setupViews, so navigation, onResume and onBackPressed need
 * setupViews to have run first.
 */
package com.branelor.app.main.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.badges.BadgeController
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.SharedMenuViewModel
import com.branelor.sanardo.R
import app.core.ErrorResource
import app.core.EventObserver
import app.databinding3.MainActivityBindingBase
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import activity.flows.ClickHandler
import activity.flows.MainActivityActions
import activity.flows.MainActivityMenuObserver
import activity.flows.MainActivityNavDestinationListener
import activity.flows.ViewClickActions
import manager.ManagerFunctions
import classroom.ClassSection
import feed.FeedItemType
import app.ui.AppUtils
import app.ui.Readable
import app.forms.list.ActionFormsV2ListToFormV2Details
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import dining.DiningTitle

class MainActivity : Hilt_MainActivity<MainActivityBindingBase>() {
    lateinit var navController: NavController
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The permission result is ignored by the empty callback.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Holds 13 destination ids. allDestinations puts these first, followed by the 7 secondary ids.
     */
    val topLevelDestinations = listOf(
        R.id.homeFragment,
        R.id.valsaLinFragment,
        R.id.liveFeedFragment,
        R.id.newsFragment,
        R.id.eventsFragment,
        R.id.athleticsFragment,
        R.id.staffFragment,
        R.id.diningFragment,
        R.id.formsV2Fragment,
        R.id.formsFragment,
        R.id.notificationsFragment,
        R.id.pagesFragment,
        R.id.documentsFragment,
    )

    val secondaryDestinations = listOf(
        R.id.loginFragment,
        R.id.emptyFragment,
        R.id.classworkListFragment,
        R.id.messagesFragment,
        R.id.streams_fragment,
        R.id.classInfoFragment,
        R.id.behaviorFragment,
    )
    /**
     * Holds 20 ids, top-level first. Both lists have distinct entries and no id appears in both,
     * so nothing is repeated.
     */
    val allDestinations = arrayListOf<Int>().apply {
        addAll(topLevelDestinations)
        addAll(secondaryDestinations)
    }
    /**
     * Both view models are created lazily on first access, scoped to this activity, and kept
     * across configuration changes.
     */
    val viewModel: MainActivityViewModel by viewModels()
    val sharedMenuViewModel: SharedMenuViewModel by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.main_activity
    }

    /**
     * A single shared Bundle passed as the arguments of every navigateTo call. No code here puts
     * values into it.
     */
    val navExtras = Bundle()

    override fun setupViews() {
        // With the window background removed, only the layout draws behind the content.
        window.setBackgroundDrawable(null)
        navController = findNavController(R.id.main_nav_host)
        // This same graph is restored by navigateToSection and navigateToSectionGraph whenever a
        // destination can't be found in the current graph.
        navController.setGraph(R.navigation.media_navigation_graph)
        binding.modeSwitch.setSwitchChangedListener(MainActivityActions(caseIndex = 5, activity = this))

        viewModel.switchState.observe(this, MainActivityActions(caseIndex = 9, activity = this))
        // Sets the first state synchronously, before the observer below runs. A null value hides
        // the badge.
        binding.roomsMenuBadgeView.isVisible = viewModel.showRoomsBadge.value == true
        viewModel.roomsBadgeUpdates.observe(this, MainActivityActions(caseIndex = 10, activity = this))

        sharedMenuViewModel.visibility.observe(this, MainActivityActions(caseIndex = 11, activity = this))

        navController.addOnDestinationChangedListener(MainActivityNavDestinationListener(this))
        // launchWhenStarted suspends work while the activity is below STARTED. The two child
        // coroutines below collect stateIn at the same time.
        lifecycleScope.launchWhenStarted {
            viewModel.apply {
                launch {
                    // Collects every value of stateIn, starting with the current one. Consent
                    // states open their screen. Both sign-in states do the same thing: move
                    // stateIn to DETERMINING_STREAM, then dispatch THIRD_ACTION if privacy consent
                    // is needed, otherwise SECOND_ACTION.
                    stateIn.collect {
                        when (it) {
                            CoroutineUtils.LOADING -> {
                                // Do nothing for now
                            }
                            CoroutineUtils.CONSENT_TERMS -> {
                                navigateTo(R.id.termsOfUseFragment)
                            }
                            CoroutineUtils.CONSENT_PRIVACY -> {
                                navigateTo(R.id.privacyConsentBottomSheet)
                            }
                            CoroutineUtils.CONSENT_TRACKING -> {
                                navigateTo(R.id.trackingConsentBottomSheet)
                            }
                            CoroutineUtils.NOT_AUTHENTICATED -> {
                                // Moving off the sign-in value first means a later emission of
                                // that same state counts as a change again. A StateFlow skips a
                                // value equal to the one it already holds.
                                viewModel.stateIn.update { CoroutineUtils.DETERMINING_STREAM }

                                val privacyNeeded = viewModel.isPrivacySectionConsentNeeded()

                                if (privacyNeeded) {
                                    viewModel.dispatch(ViewClickActions.THIRD_ACTION)
                                } else {
                                    viewModel.dispatch(ViewClickActions.SECOND_ACTION)
                                }
                            }
                            CoroutineUtils.AUTHENTICATED -> {
                                viewModel.stateIn.update { CoroutineUtils.DETERMINING_STREAM }

                                val privacyNeeded = viewModel.isPrivacySectionConsentNeeded()

                                if (privacyNeeded) {
                                    viewModel.dispatch(ViewClickActions.THIRD_ACTION)
                                } else {
                                    viewModel.dispatch(ViewClickActions.SECOND_ACTION)
                                }
                            }
                            CoroutineUtils.PATH_PRIVACY -> {
                                navigateTo(R.id.privacyConsentPathFragment)
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    // drop(1) skips the value current when collection starts. Only later moves to
                    // AUTHENTICATED or NOT_AUTHENTICATED are rewritten to HANDLED.
                    stateIn.drop(1).collect {
                        when (it) {
                            CoroutineUtils.AUTHENTICATED -> {
                                viewModel.stateIn.update { CoroutineUtils.HANDLED }
                            }
                            CoroutineUtils.NOT_AUTHENTICATED -> {
                                viewModel.stateIn.update { CoroutineUtils.HANDLED }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
        // Shows only notifications created within the last 10 seconds. For example, one created 8
        // s before the check passes and one created 15 s before is dropped. flowWithLifecycle
        // stops collecting below STARTED and restarts it later, and the age filter drops old items
        // seen on restart. collectLatest cancels a display still running when a newer notification
        // arrives.
        lifecycleScope.launch {
            viewModel.notifications
                .filter { it.createdAt.isAfter(LocalDateTime.now().minusSeconds(10)) }
                .flowWithLifecycle(lifecycle)
                .collectLatest {
                    AppUtils.showMessageNotification(
                        it,
                        binding.root,
                        this@MainActivity,
                        binding.actionButton,
                    )
                }
        }
        // Passes the activity's lifecycle scope, so any work launched with it is cancelled when
        // the activity is destroyed.
        viewModel.publishSchools(lifecycleScope)
        viewModel.schoolChanges.observe(this, MainActivityActions(caseIndex = 12, activity = this))
        viewModel.sectionChanges.observe(this, MainActivityActions(caseIndex = 2, activity = this))
        viewModel.loadingState.observe(this, MainActivityActions(caseIndex = 0, activity = this))
        // The observer is wrapped in EventObserver before it receives navigation events.
        viewModel.navigationEvent.observe(
            this,
            EventObserver(
                MainActivityActions(
                    caseIndex = 1,
                    activity = this,
                ),
            ),
        )
        viewModel.errorMessage.observe(this, MainActivityActions(caseIndex = 13, activity = this))
        // The four menu streams share one observer class, told apart by menuIndex 0 to 3.
        viewModel.menuItems.observe(this, MainActivityMenuObserver(menuIndex = 0, activity = this))
        viewModel.menuHeader.observe(this, MainActivityMenuObserver(menuIndex = 1, activity = this))
        viewModel.menuSchools.observe(this, MainActivityMenuObserver(menuIndex = 2, activity = this))
        viewModel.themeColor.observe(this, MainActivityActions(caseIndex = 3, activity = this))
        viewModel.menuSelection.observe(this, MainActivityMenuObserver(menuIndex = 3, activity = this))

        binding.actionButton.setOnClickListener(ClickHandler(kind = 0, target = this))
        viewModel.consentEvent.observe(this, MainActivityActions(caseIndex = 4, activity = this))

        viewModel.userChanges.observe(this, MainActivityActions(caseIndex = 6, activity = this))
        // badgeCounts is a Flow. asLiveData collects it only while an observer is active, so it is
        // observed like the other streams.
        viewModel.badgeCounts
            .asLiveData().observe(this, MainActivityActions(caseIndex = 7, activity = this))

        viewModel.isLoggedIn.observe(this, MainActivityActions(caseIndex = 8, activity = this))
    }

    override fun onBindingReady() {
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
    }

    /**
     * Tags each fragment with its class's simple name, so at most one instance per class is added.
     * If a fragment with that tag already exists, nothing changes, including the stored tag.
     */
    fun addFragment(rtc: BaseFragmentVM<*>) {
        val tag = rtc.javaClass.simpleName
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val currentFragmentTransaction = supportFragmentManager.beginTransaction()
            if (com.bumptech.glide.d_2.R(viewModel.currentFragmentTag.value?.isNotEmpty())) {
                // The previous overlay, found by the stored tag, is removed in the same
                // transaction, so the container keeps a single fragment.
                val previousFragment = supportFragmentManager.findFragmentByTag(
                    viewModel.currentFragmentTag.value,
                )
                previousFragment?.let {
                    currentFragmentTransaction.remove(it)
                }
            }
            currentFragmentTransaction.add(
                R.id.fl_main_activity_fragments_container,
                rtc,
                tag,
            )
            // commit() schedules the transaction instead of running it at once. The tag is stored
            // right away, before the fragment is attached.
            currentFragmentTransaction.commit()
            viewModel.fragmentTagUpdates.value = tag
        }
    }

    /**
     * Returns true if it removed the fragment under the stored tag, and then resets the stored tag
     * to an empty string. Returns false with no change if no fragment has that tag. Callers use
     * false to mean there was no overlay to close.
     */
    fun popFragment(): Boolean {
        val previousFragment = supportFragmentManager.findFragmentByTag(
            viewModel.currentFragmentTag.value,
        )
        return if (previousFragment != null) {
            val currentFragmentTransaction = supportFragmentManager.beginTransaction()
            currentFragmentTransaction.remove(previousFragment)
            currentFragmentTransaction.commit()
            viewModel.fragmentTagUpdates.value = ""
            true
        } else {
            false
        }
    }

    /**
     * Does nothing if there is no current destination, if the check on destinationId fails, or if
     * the target is already shown. Otherwise it pops back to the main_navigation_graph entry, then
     * navigates with popUpTo that id inclusive and single-top. This drops earlier entries, so the
     * target is shown without the previous section behind it.
     */
    fun navigateTo(destinationId: Int) {
        val currentDestination = navController.currentDestination
        if (currentDestination != null) {
            if (com.bumptech.glide.d_2.C(destinationId)) {
                if (currentDestination.id != destinationId) {
                    navController.popBackStack(R.id.main_navigation_graph, false)
                    val navOptions =
                        NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .setPopUpTo(R.id.main_navigation_graph, true)
                            .build()
                    navController.navigate(destinationId, navExtras, navOptions, null)
                }
            }
        }
    }

    /**
     * A null or unlisted section shows a snackbar and falls back to homeFragment. Most sections
     * map to a nested graph id; both forms-v2 types map to a global action id.
     */
    fun navigateToSection(section: FeedItemType?, form: FormV2? = null) {
        val destinationId = when (section) {
            FeedItemType.HOME -> R.id.homeFragment
            FeedItemType.LIVE_FEED -> R.id.liveFeedFragment
            FeedItemType.NEWS -> R.id.news_nav_graph
            FeedItemType.COMBINED_FEED -> R.id.valsaLinFragment
            FeedItemType.EVENTS -> R.id.events_nav_graph
            FeedItemType.ATHLETICS -> R.id.athletics_nav_graph
            FeedItemType.STAFF -> R.id.staff_nav_graph
            FeedItemType.DINING -> R.id.dining_nav_graph
            FeedItemType.NOTIFICATIONS -> R.id.notifications_nav_graph
            FeedItemType.DOCUMENTS -> R.id.documents_nav_graph
            FeedItemType.PAGES -> R.id.pages_nav_graph
            FeedItemType.FORMS -> R.id.forms_nav_graph
            FeedItemType.FORMSV2, FeedItemType.FORMSV2_DETAIL -> R.id.action_global_forms_v2_nav_graph
            else -> {
                AppUtils.showDefaultSnackbar(
                    binding.root,
                    getString(R.string.section_not_supported),
                    true,
                )
                R.id.homeFragment
            }
        }
        // If the current graph has no node with this id, it restores the media graph before
        // navigating.
        if (navController.graph.findNode(destinationId) == null) {
            navController.setGraph(R.navigation.media_navigation_graph)
        }
        navigateTo(destinationId)
        // A form's own row goes on from the forms list to its form.
        form?.let { navController.navigate(ActionFormsV2ListToFormV2Details(it, false)) }
        // Closes any overlay fragment so the chosen section is visible. The Boolean result is not
        // used.
        popFragment()
    }

    /**
     * Handles back in a fixed order of checks. On the terms screen, back only posts an event. On
     * the login screen, a check on isMediaMode can hand back to the default handling.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val activeFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host)
        val currentFragment = activeFragment?.childFragmentManager?.fragments?.lastOrNull()

        when (navController.currentDestination?.id) {
            R.id.termsOfUseFragment -> {
                viewModel.termsOfUse.backPressEvents.postValue(
                    ErrorResource(
                        data = true,
                    ),
                )
                return
            }
            R.id.loginFragment -> {
                if (com.bumptech.glide.d_2.R(viewModel.isMediaMode.value)) {
                    super.onBackPressed()
                    return
                }
            }
        }

        // On login or streams, unless the isMediaMode check passes, back closes the overlay or, if
        // there is none, finishes the activity. It never falls through to the steps below.
        if (navController.currentDestination?.id == R.id.loginFragment ||
            navController.currentDestination?.id == R.id.streams_fragment
        ) {
            if (!com.bumptech.glide.d_2.R(viewModel.isMediaMode.value)) {
                if (popFragment().not()) {
                    finish()
                }
                return
            }
        }

        // Closing an overlay uses up the back press. Otherwise, a Readable fragment that isn't
        // ready swallows the press.
        if (popFragment().not()) {
            if (currentFragment is Readable) {
                if (currentFragment.isReady().not()) {
                    return
                }
            }
            // At the root of the stack, home, valsaLin and streams use the default back handling.
            // Any other root screen switches to a landing section instead of leaving the app.
            if (navController.previousBackStackEntry == null) {
                when (navController.currentDestination?.id) {
                    R.id.homeFragment,
                    R.id.valsaLinFragment,
                    R.id.streams_fragment,
                    -> {
                        super.onBackPressed()
                        return
                    }
                }

                // If there is no current school state, it falls back to the default back handling.
                val current = viewModel.schoolManager.currentSchoolState.value ?: return super.onBackPressed()
                if (current.homeScreenEnabled) {
                    // first throws unless the sections contain a HOME entry, so homeScreenEnabled
                    // needs such an entry.
                    current.sections.first { it.type == FeedItemType.HOME }.run {
                        viewModel.schoolManager.selectSection(
                            id = this.id,
                        )
                    }
                } else {
                    current.sections.let {
                        // Prefers COMBINED_FEED and otherwise takes the first section. first()
                        // throws on an empty section list.
                        it.firstOrNull { it.type == FeedItemType.COMBINED_FEED } ?: it.first()
                    }
                        .run {
                            viewModel.schoolManager.selectSection(
                                id = this.id,
                            )
                        }
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribes the injected badge controller before the activity is torn down.
        badgesNotifier.unsubscribe()
        super.onDestroy()
    }

    /**
     * If the isLoggedIn check passes, rooms are enabled and the consent check on consentEvent
     * fails, it dispatches FIRST_ACTION and returns. Otherwise it dispatches SECOND_ACTION unless
     * the graph is login_nav_graph. super.onResume runs on every path.
     */
    override fun onResume() {
        if (com.bumptech.glide.d_2.R(viewModel.isLoggedIn.value)) {
            if (viewModel.isRoomsEnabled.value &&
                !com.bumptech.glide.d_2.R(viewModel.consentEvent.value?.data)
            ) {
                viewModel.dispatch(ViewClickActions.FIRST_ACTION)
                return super.onResume()
            }
        }
        if (navController.graph.id != R.id.login_nav_graph) {
            viewModel.dispatch(ViewClickActions.SECOND_ACTION)
        }
        super.onResume()
    }

    /**
     * Copies the launch intent's extras into the view model. A missing section id becomes 0 and
     * missing strings become empty.
     */
    override fun onPreSetup() {
        viewModel.apply {
            openNotificationsSectionId =
                intent.getLongExtra("open_notifications_section", 0L)
            content = intent.getStringExtra("content").orEmpty()
            contentType = intent.getStringExtra("content_type").orEmpty()
        }
    }

    companion object {
        const val defaultPosition = 0

        /**
         * Declared in the companion as an extension on MainActivity, so it can only be called with
         * an activity receiver. It follows the same path as navigateToSection: map the section,
         * restore the graph if the node is missing, then navigateTo. An unlisted section shows a
         * short toast and falls back to streams_fragment.
         */
        fun MainActivity.navigateToSectionGraph(section: ClassSection) {
            val destinationId = when (section) {
                ClassSection.MESSAGES -> R.id.messages_nav_graph
                // Classwork
                ClassSection.CLASSWORK -> R.id.classwork_list_nav_graph
                ClassSection.MATERIALS -> R.id.documents_nav_graph
                ClassSection.STREAMS -> R.id.streams_nav_graph
                ClassSection.CLASS_INFO -> R.id.class_info_nav_graph
                ClassSection.LOGIN -> R.id.login_nav_graph
                ClassSection.BEHAVIOR -> R.id.behavior_nav_graph
                else -> {
                    Toast.makeText(
                        this,
                        String.format(getString(R.string.section_not_supported)),
                        Toast.LENGTH_SHORT,
                    ).show()
                    R.id.streams_fragment
                }
            }

            if (navController.graph.findNode(destinationId) == null) {
                navController.setGraph(R.navigation.media_navigation_graph)
            }
            navigateTo(destinationId)
        }
    }

    @Inject
    lateinit var badgesNotifier: BadgeController

    @Inject
    lateinit var sectionTracker: ManagerFunctions

    /** The section's icon as the toolbar's logo (BaseFragmentVM.setUpToolBarLogo). */
    fun setUpToolBarLogo(section: DiningTitle?) {
        // A null section sets a null drawable, which clears the image.
        binding.avatarImage.setImageDrawable(section?.toDrawable(resources))
    }

    /** Shows the toolbar layout while a screen loads or after its error (BaseFragmentVM.showToolBarLayout). */
    fun showToolBarLayout(loading: Boolean) {
        binding.contentLayout.isVisible = true
    }

    /** Hides the toolbar layout once a screen's load succeeded (BaseFragmentVM.hideToolBarLayout). */
    fun hideToolBarLayout() {
        binding.contentLayout.isVisible = false
    }
}
