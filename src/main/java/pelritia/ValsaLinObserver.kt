/*
 * A single observer class serves several fragment observations, and the constructor type decides
 * which handler an emitted value goes to. Types 0 and 1 receive feed state. Type 0 drives the
 * notification-permission banner, choosing between a personalize-notifications prompt and a system
 * permission request. Type 1 points the feed data source at the chosen organization and rebuilds
 * its filter list. Type 3 submits a new list to the adapter, and the remaining types forward a
 * selected filter to viewModel3. The only state held is the job watching currentSchool, which is
 * replaced on each disabled type-0 emission.
 */
package pelritia

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.branelor.app.home.combined.ui.ValsaLinFragment
import com.branelor.sanardo.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.collect.state.DiningItemList
import dining.DiningSubtitle
import app.core.LoadingResource
import app.home.sections.IdentifiedName
import app.ui.AppUtils
import com.branelor.core_ui.customviews.*

class ValsaLinObserver(
    private val fragment: ValsaLinFragment,
    private val type: Int
) : (Any?) -> Unit {
    // This job keeps the banner in step with currentSchool; it is kept so a later emission can
    // cancel the earlier collector before starting a new one.
    private var currentSchoolJob: Job? = null

    override fun invoke(p1: Any?) {
        when (type) {
            // Each cast assumes the value matches the type given at construction, and a mismatched
            // value throws ClassCastException.
            0, 1 -> handleFeedState(p1 as DiningSubtitle)
            // Type 2 accepts a null filter, which clears the selection; the fallback branch casts
            // to a non-null type, so a null value there would throw.
            2 -> handleFilterSelected(p1 as IdentifiedName?)
            3 -> {
                fragment.adapter.submitList(p1 as DiningItemList)
                // Every submitted list resets the scroll to the first row.
                fragment.binding.recyclerView.scrollToPosition(0)
            }

            else -> handleFilterSelected(p1 as IdentifiedName)
        }
    }

    private fun handleFeedState(p1: DiningSubtitle) {
        when (type) {
            0 -> {
                // The banner starts hidden on every emission and stays hidden when the feed state
                // is enabled.
                fragment.binding.permissionView.visibility = View.GONE

                if (!p1.enabled) {
                    val permissionView = fragment.binding.permissionView

                    val areAllChannelsBlocked =
                        AppUtils.areAllChannelsBlocked(
                            NotificationManagerCompat.from(fragment.requireActivity())
                        )

                    // When every channel is blocked, the banner is hidden here, but the coroutine
                    // below may show it again as a personalize prompt.
                    permissionView.visibility = if (areAllChannelsBlocked) View.GONE else View.VISIBLE

                    if (permissionView.visibility == View.VISIBLE) {
                        permissionView.setSmallDialog(
                            fragment.viewModel3.schoolAppRepository.hasFlag(Manifest.permission.POST_NOTIFICATIONS)
                        )
                    }

                    // There are two paths: fully blocked channels lead to the
                    // personalize-notifications prompt, and otherwise Accept requests the
                    // permission or opens system settings.
                    if (areAllChannelsBlocked) {
                        // The notification list is loaded asynchronously in the fragment's
                        // lifecycle scope, and the banner is reconfigured only after loading
                        // finishes.
                        fragment.lifecycleScope.launch {
                            val notifications =
                                fragment.viewModel3.notificationsRepository.loadItems()
                            // The prompt appears only when no loaded item is enabled, and an empty
                            // list also counts as none enabled.
                            if (notifications.none { it.enabled }) {
                                permissionView.setTitleText(
                                    fragment.getString(R.string.personalize_notifications_title_text)
                                )
                                permissionView.setSubtitleText(
                                    fragment.getString(R.string.select_notifications_text)
                                )
                                permissionView.setAcceptButton(
                                    fragment.getString(R.string.personalize_notifications_text)
                                )

                                permissionView.visibility = View.VISIBLE

                                fragment.viewModel3.schoolAppRepository.hasFlag("not_now_notifications")

                                // Until not_now_notifications is set, the prompt shows the large
                                // drawable; after that it uses the small dialog form.
                                if (!fragment.viewModel3.schoolAppRepository.hasFlag(
                                        "not_now_notifications"
                                    )
                                ) {
                                    permissionView.setLargeDrawable(
                                        ContextCompat.getDrawable(
                                            fragment.requireContext(),
                                            R.drawable.pick_notifications
                                        )
                                    )
                                } else {
                                    permissionView.setSmallDialog(
                                        !fragment.viewModel3.schoolAppRepository.hasFlag(
                                            Manifest.permission.POST_NOTIFICATIONS
                                        )
                                    )
                                }

                                // Accept and Cancel both set not_now_notifications, so later
                                // prompts use the small form; only Accept also refreshes the
                                // shared menu view model.
                                permissionView.setOnAcceptClickListener {
                                    fragment.binding.permissionView.visibility = View.GONE

                                    fragment.sharedMenuViewModel.value.refresh()

                                    fragment.viewModel3.schoolAppRepository.setFlag(
                                        "not_now_notifications",
                                        true
                                    )
                                }

                                permissionView.setOnCancelClickListener {
                                    fragment.binding.permissionView.visibility = View.GONE

                                    fragment.viewModel3.schoolAppRepository.setFlag(
                                        "not_now_notifications",
                                        true
                                    )
                                }
                            }
                        }
                    } else {
                        permissionView.setOnAcceptClickListener {
                            // From API 33 the POST_NOTIFICATIONS runtime permission is requested;
                            // older versions open the app's notification settings screen instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                fragment.startLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                val intent = Intent()

                                // API 26 and later use the public settings action and the
                                // package-name extra.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    intent.putExtra(
                                        Settings.EXTRA_APP_PACKAGE,
                                        fragment.requireActivity().packageName
                                    )
                                } else {
                                    // Before API 26, the screen is opened with a literal action
                                    // string and the app_package and app_uid extras.
                                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    intent.putExtra(
                                        "app_package",
                                        fragment.requireActivity().packageName
                                    )
                                    intent.putExtra(
                                        "app_uid",
                                        fragment.requireActivity().applicationInfo.uid
                                    )
                                }

                                // The settings screen is opened through optionsMenuLauncher, so
                                // its return arrives as an activity result.
                                fragment.optionsMenuLauncher.launch(intent)
                            }
                        }

                        // Cancel here only hides the banner and stores no flag, so the banner can
                        // appear again on the next emission.
                        permissionView.setOnCancelClickListener {
                            permissionView.visibility = View.GONE
                        }
                    }

                    // Cancelling first leaves at most one currentSchool collector, however many
                    // disabled states arrive.
                    currentSchoolJob?.cancel()
                    // The collector is tied to the view lifecycle, so it stops when the fragment's
                    // view is destroyed.
                    currentSchoolJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.viewModel3.currentSchool.collectLatest {
                            // For example, with channels not all blocked, organization state not
                            // enabled and currentSchool emitting false, the banner shows; an
                            // emitted true, an enabled organization state or fully blocked
                            // channels each hide it.
                            fragment.binding.permissionView.visibility =
                                if (AppUtils.areAllChannelsBlocked(
                                        NotificationManagerCompat.from(
                                            fragment.requireActivity()
                                        )
                                    ) || fragment.viewModel3.organizationState.value?.enabled == true
                                ) View.GONE else if (it) View.GONE else View.VISIBLE
                        }
                    }
                }
            }

            else -> {
                // For type 1, the feed state's title carries the organization whose id and filters
                // configure the feed.
                val organization = p1.title

                val id = organization.id
                val dataSource = fragment.viewModel3.feedDataSource

                // Only invalidate if the selected organization actually changes
                val currentId = dataSource.orgId
                // A null orgId means no organization has been set, so the first emission always
                // invalidates, while a repeated id leaves loaded data untouched.
                if (currentId == null || id != currentId) {
                    dataSource.orgId = id
                    dataSource.invalidate()
                }

                val viewModel = fragment.viewModel3
                // Each organization filter becomes a filter item built from its name and id; for
                // example, two filters produce a two-entry list.
                val feeds = organization.filters.map {
                    viewModel.filterItemFactory.create(
                        it.name,
                        it.id
                    )
                }
                viewModel.mutableFeeds.value = feeds
                // Because the selection is reset on every type-1 emission, a previously chosen
                // filter never carries over, even when the organization is unchanged.
                viewModel.selectedFeed.value = null
            }
        }
    }

    private fun handleFilterSelected(p1: IdentifiedName?) {
        when (type) {
            2 -> {
                // Type 2 selects only once organizationFlow holds a value that is not
                // LoadingResource; a null flow or null value makes the check false, so nothing is
                // selected.
                if (fragment.viewModel3.organizationFlow?.value?.let { it !is LoadingResource } == true)
                    fragment.viewModel3.selectFeed(p1)
            }

            else -> {
                // Every other type selects unconditionally.
                fragment.viewModel3.selectFeed(p1)
            }
        }
    }
}
