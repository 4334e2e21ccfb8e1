/*
 * Routes one UI event from the events screen to the fragment, with the branch chosen by the type
 * number fixed at construction: invoke casts its single argument to what that branch expects, so
 * passing the wrong kind throws a ClassCastException. Branches 0 to 3 and the fallback feed the
 * view model, the adapter and the list visibility; 4 to 6 act on one Event by opening maps,
 * sharing text or inserting into the calendar; 7 toggles the calendar view. The binding is read
 * from the fragment on each use rather than held.
 */
package events

import android.content.Intent
import android.provider.CalendarContract
import android.transition.TransitionManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EventsListBindingBase
import androidx.paging.PagedList as DiningItemList
import app.core.LoadingResource
import app.core.Resource2
import app.events.Event
import dining.DiningTitle
import feed.FeedItemType
import app.feed.SportItem
import app.ui.AppUtils
import com.branelor.media.events.ui.EventsFragment
import com.branelor.sanardo.R
import java.text.SimpleDateFormat
import java.util.Locale

class EventsFragmentCallback(fragment: EventsFragment, private val type: Int) : (Any?) -> Unit {
    private val fragment: EventsFragment

    init {
        this.fragment = fragment
    }

    private val binding: EventsListBindingBase
        get() = fragment.binding as EventsListBindingBase

    override fun invoke(o: Any?): Unit {
        when (type) {
            2 -> {
                val resource: Resource2<*> =
                    o as Resource2<*>
                // Nothing changes while loading; any other state settles the scroll position and
                // which of the list and the empty text is shown.
                if (resource !is LoadingResource<*>) {
                    val currentList = fragment.adapter.currentList
                    if (currentList != null && !currentList.isEmpty()) {
                        binding.recyclerView.visibility = View.VISIBLE
                        val logo: DiningTitle? =
                            fragment.viewModel.organizationLogo.value as DiningTitle?
                        val logoId = logo?.selectedId
                        val adapterList = fragment.adapter.currentList
                        // With no selected logo id the predicate is always false, so the index is
                        // -1 and the list goes back to the top with the app bar expanded.
                        val scrollIndex = adapterList?.indexOfFirst {
                            logoId != null && it.id == logoId
                        } ?: -1
                        if (scrollIndex >= 0) {
                            binding.recyclerView.scrollToPosition(scrollIndex)
                            // scrollToPosition only brings the item into view; the posted call
                            // runs after layout and pins it to the top edge with offset 0.
                            binding.recyclerView.post {
                                (binding.recyclerView.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(scrollIndex, 0)
                            }
                        } else {
                            binding.recyclerView.scrollToPosition(0)
                            binding.appBar.setExpanded(true)
                        }
                    } else {
                        binding.recyclerView.visibility = View.GONE
                    }
                    // These two lines decide the final visibility whatever the branch above did: a
                    // null list gives isEmpty() null, so null != false hides the list, and null ==
                    // false is false, which shows the empty text.
                    binding.recyclerView.visibility =
                        if (fragment.adapter.currentList?.isEmpty() != false) View.GONE else View.VISIBLE
                    binding.emptyText.visibility =
                        if (fragment.adapter.currentList?.isEmpty() == false) View.GONE else View.VISIBLE
                }
                return Unit
            }
            3 -> {
                val filterSelectedItem: SportItem? =
                    o as SportItem?
                val selectedSport = filterSelectedItem?.id
                val dataSourceFactory = fragment.viewModel.eventsDataSourceFactory
                // The id is only written when it changes, but invalidate always runs, so choosing
                // the same sport again still reloads; a null item clears the filter.
                if (selectedSport != dataSourceFactory.sportId) {
                    dataSourceFactory.sportId = selectedSport
                }
                dataSourceFactory.invalidate()
                binding.toolbar.getChildAt(0).findViewById<View>(R.id.events_filter)?.run {
                    setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Alpha runs from 0 to 255: the filter button is faint with no filter and
                    // opaque with one, and the icon tint switches to match.
                    background.alpha = if (filterSelectedItem == null) 25 else 255
                }
                binding.toolbar.menu
                    .findItem(R.id.events_filter).icon?.setTint(
                        AppUtils.resolveThemeAttr(
                            fragment.requireContext(),
                            if (filterSelectedItem == null) R.attr.colorPrimary else R.attr.colorOnPrimary
                        )
                    )

                return Unit
            }
            4 -> {
                val event: Event =
                    o as Event
                val ctx = fragment.requireContext()
                AppUtils.openMapsNavigation(
                    ctx,
                    event.latitude, event.longitude
                )
                return Unit
            }
            5 -> {
                val event: Event =
                    o as Event
                val ctx = fragment.requireContext()

                val shareText = with(StringBuilder()) {
                    // Example: start Mon, end Tue, title T, no description, all day, location Hall
                    // gives Mon -> Tue, a newline, T, a newline, then the all-day string followed
                    // by | Hall.
                    append("${event.startDateText}")
                    if (event.startDateText != event.endDateText)
                        append(" -> ${event.endDateText}")
                    append("\n")
                    if (event.title.isNotEmpty())
                        append(event.title).append("\n")
                    if (event.description.isNotEmpty())
                        append(event.description).append("\n")
                    append(
                        if (event.isAllDay) fragment.getString(R.string.all_day)
                        else "${event.timeText}"
                    )
                    if (event.location.isNotEmpty())
                        append(" | ${event.location}")
                    toString()
                }
                AppUtils.shareText(ctx, shareText)
                return Unit
            }
            6 -> {
                val event: Event =
                    o as Event
                // ACTION_INSERT with the event MIME type asks a calendar app for a prefilled new
                // event; an empty title, location or description is left out rather than sent
                // blank.
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = "vnd.android.cursor.item/event"
                    if (event.title.isNotEmpty())
                        putExtra(CalendarContract.Events.TITLE, event.title)

                    if (event.location.isNotEmpty())
                        putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)

                    if (event.description.isNotEmpty())
                        putExtra(CalendarContract.Events.DESCRIPTION, event.description)

                    putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isAllDay)

                    // Begin and end times are parsed as wall-clock text in the device's default
                    // time zone and sent as epoch milliseconds; text in any other shape makes
                    // parse throw ParseException.
                    val dateFormat = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    )
                    putExtra(
                        CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        dateFormat.parse(event.beginTime)?.time
                    )
                    putExtra(
                        CalendarContract.EXTRA_EVENT_END_TIME,
                        dateFormat.parse(event.endTime)?.time
                    )
                    putExtra(
                        CalendarContract.Events.ACCESS_LEVEL,
                        CalendarContract.Events.ACCESS_PRIVATE
                    )
                    putExtra(
                        CalendarContract.Events.AVAILABILITY,
                        CalendarContract.Events.AVAILABILITY_BUSY
                    )
                }
                fragment.startActivity(intent)

                return Unit
            }
            7 -> {
                val isShown: Pair<*, *> =
                    o as Pair<*, *>
                // The pair carries whether the calendar is shown and whether to animate; when the
                // second value is true, the visibility change that follows is animated.
                if (isShown.second as Boolean) {
                    TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
                }
                val shown = isShown.first as Boolean
                binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_calendar)
                    ?.run {
                        setBackgroundResource(R.drawable.circle_menu_item_primary)
                    }

                binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_calendar)
                    ?.background?.alpha = if (!shown) 25 else 255
                // The menu item at index 1 is tinted along with the calendar button background,
                // primary when hidden and on-primary when shown.
                binding.toolbar.menu.getItem(1).icon?.setTint(
                    AppUtils.resolveThemeAttr(
                        fragment.requireContext(),
                        if (!shown) R.attr.colorPrimary else R.attr.colorOnPrimary
                    )
                )
                binding.calendarView.visibility = if (shown) View.VISIBLE else View.GONE

                return Unit
            }
            0 -> {
                val color: DiningTitle =
                    o as DiningTitle

                // Only titles of type EVENTS update the list, and the selection is cleared so that
                // no stale event stays selected.
                if (color.type === FeedItemType.EVENTS) {
                    fragment.viewModel.eventsList.value = color.items
                    fragment.viewModel.selectEvent(null)
                }
            }
            1 -> {
                val list: DiningItemList<Event> =
                    o as DiningItemList<Event>
                fragment.adapter.submitList(list)
                // After a new list is submitted, the view returns to the top.
                binding.recyclerView.scrollToPosition(0)
            }
            else -> {
                // Any other type takes a number, widened or truncated to Long, as the id of the
                // event to select.
                val l = (o as Number).toLong()
                fragment.viewModel.selectEvent(l)
            }
        }
        return Unit
    }
}
