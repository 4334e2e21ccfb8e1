/*
 * Shows the posts of the selected class as a paged list, with filter tabs and an optional banner
 * asking for notification permission. setupViews reads the lateinit adapter, so onViewReady must
 * have run before it. Observers and the event collector are tied to the view lifecycle. New paged
 * lists go to the adapter, a class change re-subscribes badges and reloads the posts, and a
 * badge-count change redraws the list. When the view model's roomsOnly flag is set, a banner
 * appears while notifications are off; its accept button either requests POST_NOTIFICATIONS or
 * opens the app's notification settings.
 */
package com.branelor.rooms.streams.ui

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.NavigationViewModel
import base.areNotificationsAllowed
import com.branelor.sanardo.R
import com.google.android.material.tabs.TabLayout
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.StreamsFragmentBinding
import java.util.Locale
import classroom.ClassSection
import streams.adapter.StreamsAdapter
import androidx.paging.PagedList
import de.StreamUi

@AndroidEntryPoint
class StreamsFragment : Hilt_StreamsFragment<StreamsFragmentBinding>() {
    companion object {
        /**
         * Position 0, the top of the list, which the list scrolls back to whenever a tab is
         * selected.
         */
        const val DEFAULT_ORDER_INDEX = 0
    }

    @get:JvmName("viewModelProperty")
    val viewModel: StreamsViewModel by viewModels()

    /**
     * Whatever the user answers, badges are subscribed again and the banner is hidden; the result
     * value itself is not read.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.refreshTrackScreen()
            binding.embeddedPermission.visibility = View.GONE
        }
    /**
     * Coming back from system settings only hides the banner; the permission state is not checked
     * again here.
     */
    private val requestSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.embeddedPermission.visibility = View.GONE
        }

    override fun getViewModel(): NavigationViewModel = viewModel
    lateinit var adapter: StreamsAdapter

    override fun onViewReady() {
        adapter = StreamsAdapter(viewModel)
    }

    override fun setupViews() {

        binding.headerText.announceForAccessibility(getString(R.string.title_stream_fragment))
        viewModel.classesRepository.selectTab(ClassSection.STREAMS)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        viewModel.posts.observe(viewLifecycleOwner) { posts ->
            adapter.submitList(posts as PagedList<StreamUi>)
        }

        // The saved index lives in the view model, so it outlasts the view; restoring it before
        // the listener is added means this select neither scrolls the list nor rewrites the index.
        binding.tabLayout.getTabAt(viewModel.selectedTabIndex)?.select()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab with null text is ignored; otherwise only the stored index changes and the
                // list jumps to its top.
                tab?.text?.let {
                    viewModel.selectedTabIndex = tab.position
                    binding.recyclerView.scrollToPosition(DEFAULT_ORDER_INDEX)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        if (viewModel.roomsOnly) {
            binding.embeddedPermission.visibility =
                if (NotificationManagerCompat.from(requireActivity())
                        .areNotificationsAllowed()
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // The compact form is used once the flag has been set, which happens on the first
            // accept press.
            if (binding.embeddedPermission.isVisible) {
                binding.embeddedPermission.smallDialog = (
                    viewModel.appRepository.hasFlag(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
            }

            binding.embeddedPermission.setOnAcceptClickListener {
                // The flag is set after every press, so it means accept was pressed before; on the
                // first press the permission is requested directly, and later presses request it
                // again only while the platform still offers a rationale, otherwise the user is
                // sent to the app's notification settings, where it can be turned on by hand.
                if (viewModel.appRepository.hasFlag(Manifest.permission.POST_NOTIFICATIONS)) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        notificationPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    } else {
                        requestSettingsLauncher.launch(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                        )
                    }
                } else {
                    notificationPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
                viewModel.appRepository.setFlag(
                    Manifest.permission.POST_NOTIFICATIONS, true
                )
            }

            binding.embeddedPermission.setOnCancelClickListener {
                binding.embeddedPermission.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { event ->
                if (event is StreamEvent.OnSuccessNotify) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.stream_posted),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        viewModel.classes.observe(viewLifecycleOwner, EventObserver {
            viewModel.refreshTrackScreen()
            // The posts load again for the class now selected (the requests carry its id).
            viewModel.streamsDataSourceFactory.invalidate()
        })

        // The emitted count is not used; any change redraws every row of the adapter.
        viewModel.mediator.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        binding.executePendingBindings()
        // The image is shown for every device language except English.
        binding.imageView.visibility = if (Locale.getDefault().language != "en") {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    override fun getLayoutResId(): Int = R.layout.streams_fragment

    /** The screen's view model, as the extracted collectors and loaders read it. */
    val streamsViewModel: StreamsViewModel get() = viewModel
}
