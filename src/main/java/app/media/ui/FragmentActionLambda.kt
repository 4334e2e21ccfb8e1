/*
 * Packs several AthleticsFragment callbacks into a single function object. The integer type, fixed
 * at construction, selects what invoke does with its untyped argument. Type codes 4, 5 and 7 go
 * through handleEvent, which branches on type again. ADD_TEAM_SPORT, and any code not matched in
 * invoke, go to applyFilters. Each branch casts data to the type it expects, so the observer or
 * caller must pass matching data.
 */
package app.media.ui

import android.content.Intent
import android.provider.CalendarContract
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.transition.TransitionManager
import android.view.View
import app.core.LoadingResource
import app.core.Resource
import app.ui.AppUtils
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.sanardo.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as k_2
import feed.FeedItemType
import dining.DiningTitle as FilterSelection
import app.home.sections.IdentifiedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.paging.PagedList as s4_2
import app.athletics.scores.AthleticScore

class FragmentActionLambda(val fragment: AthleticsFragment, val type: Int) :
    (Any?) -> Unit {

    /**
     * A data value of the wrong runtime type throws ClassCastException in the matching branch.
     */
    override operator fun invoke(data: Any?) {
        when (type) {
            APPLY_FILTERS -> {
                val selection = data as FilterSelection
                // Selections for other feed types are ignored. Filters are stored before
                // applyFilters runs with an empty list.
                if (selection.type == FeedItemType.ATHLETICS) {
                    fragment.viewModel.filters.value = selection.filters
                    fragment.viewModel.applyFilters(emptyList())
                }
            }
            HIDE_FRAGMENT_TRANSITION -> {
                // first controls whether the overlay shows and the calendar item is highlighted;
                // second controls whether the change is animated.
                val data2 = data as Pair<Boolean, Boolean>
                val state = data2.second
                if (state) {
                    // Starting the delayed transition before the view changes lets those changes
                    // animate.
                    TransitionManager.beginDelayedTransition(
                        fragment.binding.layoutFramework
                    )
                }
                val visibility = data2.first
                val menuItem =
                    fragment.binding.athleticsMenu.getChildAt(0)
                        .findViewById<View>(R.id.athletics_menu_calendar)
                menuItem?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                // Background alpha 255 makes the circle fully opaque while the overlay shows; 25
                // leaves it faint.
                fragment.binding.athleticsMenu.getChildAt(0)
                    .findViewById<View>(R.id.athletics_menu_calendar)
                    ?.getBackground()?.setAlpha(
                        (if (visibility) 255 else 25)
                    )
                // The icon tint contrasts with the background: on-primary over the opaque circle,
                // primary over the faint one.
                val color =
                    if (visibility) R.attr.colorOnPrimary else R.attr.colorPrimary
                fragment.binding.athleticsMenu.getMenu().getItem(0).getIcon()
                    ?.setTint(AppUtils.resolveThemeAttr(fragment.requireContext(), color))
                fragment.binding.menuOverlay.visibility =
                    (if (visibility) View.VISIBLE else View.GONE)
            }
            SUBMIT_PAGING_DATA -> {
                val pagingData = data as s4_2<Any>
                fragment.adapter.submitList(pagingData)
            }
            CHECK_EMPTY_ITEMS -> {
                val result = data as Resource<*>
                // Loading results are skipped, so the empty state does not flash during a reload.
                if (result is LoadingResource) return
                // The list shows only when it is non-null and non-empty. The empty state is its
                // exact complement, so a null list counts as empty.
                fragment.binding.recyclerView.visibility =
                    if (fragment.adapter.currentList != null && !fragment.adapter.currentList!!
                            .isEmpty()
                    ) View.VISIBLE else View.GONE
                fragment.binding.emptyState.visibility =
                    if (fragment.adapter.currentList == null || fragment.adapter.currentList!!.isEmpty()
                    ) View.VISIBLE else View.GONE
                // Scrolling to the top and expanding the app bar only happen when there is
                // content.
                if ((fragment.adapter.currentList != null) && !fragment.adapter.currentList!!
                        .isEmpty()
                ) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                    fragment.binding.appBarLayout.setExpanded(true)
                }
            }
            OPEN_CALENDAR -> {
                handleEvent(data as AthleticScore)
            }
            ADD_TEAM_SPORT -> applyFilters(data as List<IdentifiedName>)
            OPEN_PROFESSIONAL_APP -> {
                handleEvent(data as AthleticScore)
            }
            SHARE_EVENT -> {
                handleEvent(data as AthleticScore)
            }
            else -> applyFilters(data as List<IdentifiedName>)
        }
    }

    /**
     * For any type except ADD_TEAM_SPORT, the filters go straight to the view model. For
     * ADD_TEAM_SPORT, the chosen ids replace the data source's selection, the source reloads, the
     * ids are mirrored into the view model, and the title is rewritten.
     */
    fun applyFilters(filters: List<IdentifiedName>) {
        if (type != ADD_TEAM_SPORT) {
            fragment.viewModel.applyFilters(filters)
        } else {
            val selectedIds = ArrayList<String>()
            for (item in filters) {
                selectedIds.add(item.id.toString())
            }

            val filterData = fragment.viewModel.dataSourceFactory
            // Clearing before adding replaces the old selection instead of adding to it. refresh
            // comes after, so the reload sees the new ids.
            filterData.selectedIds.clear()
            filterData.selectedIds.addAll(selectedIds)
            filterData.refresh()
            fragment.viewModel.selectedFilterIds = selectedIds
            // An empty selection resets the title to the prompt.
            if (filters.isEmpty()) {
                fragment.binding.filterTitle.setText(fragment.getString(R.string.choose_team_sport))
            } else {
                val data =
                    fragment.getString(R.string.team_sport_selected)
                // With 3 filters this gives "  3   " followed by the text: two spaces, the count
                // and three spaces.
                val msg = String.format("  %s   %s", filters.size, data)
                val string = SpannableString(msg)

                // Smaller text for the leading count
                val requiredSize = (if (filters.size >= 10) 6 else 5)
                // The span end covers the spaces and the count. With 3 filters, 5 characters cover
                // "  3  ". With 12 filters, 6 characters cover "  12  ".
                string.setSpan(RelativeSizeSpan(0.85f), 0, requiredSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // CountSpan gets the same range. The cast requires fragment.context to be of type
                // k_2.
                val countSpan = CountSpan(fragment.context as k_2)
                string.setSpan(
                    countSpan,
                    0,
                    (if (filters.size >= 10) 6 else 5),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                fragment.binding.filterTitle.setText(string)
            }
        }
    }

    /**
     * OPEN_CALENDAR, and any type other than SHARE_EVENT or OPEN_PROFESSIONAL_APP, builds a
     * calendar insert. SHARE_EVENT shares a text summary, and OPEN_PROFESSIONAL_APP passes the
     * event's coordinates on. A null event throws at the cast.
     */
    fun handleEvent(data: AthleticScore?) {
        val event = data as AthleticScore
        if (type != SHARE_EVENT && type != OPEN_PROFESSIONAL_APP) {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.type = "vnd.android.cursor.item/event"
            // A non-empty title wins. Otherwise a versus event gets a title built from the away
            // team and then the home team. Otherwise no title extra is added.
            if (event.title != null && !(event.title.isEmpty())) {
                intent.putExtra(CalendarContract.Events.TITLE, event.title)
            } else if (event.isVersus && (event.title == null || event.title.isEmpty())) {
                intent.putExtra(
                    CalendarContract.Events.TITLE,
                    fragment.getResources().getString(
                        R.string.versus_event_title,
                        event.awayTeam,
                        event.homeTeam
                    )
                )
            }
            if (event.location != null && !(event.location.isEmpty())) {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
            }
            // The pattern is parsed in the default locale and time zone. A non-empty string in
            // another format makes parse throw ParseException.
            val dateFormat: DateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // A missing start time leaves the begin time unset.
            val date = event.startDateTime?.takeIf { it.isNotEmpty() }?.let { dateFormat.parse(it) }
            // The value is milliseconds since the epoch, or null when there is no start time.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date?.time)
            intent.putExtra(
                CalendarContract.Events.ACCESS_LEVEL,
                CalendarContract.Events.ACCESS_PRIVATE
            )
            intent.putExtra(
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.AVAILABILITY_BUSY
            )
            // If no activity handles the insert intent, startActivity throws
            // ActivityNotFoundException.
            fragment.startActivity(intent)
        } else if (type == SHARE_EVENT) {
            // Format the event details as a shareable text
            val builder = StringBuilder()
            // The resulting text reads "name date", then "home vs. away" or the title, then the
            // result, with " | location" appended when a location is present.
            builder.append(event.eventName).append(" ")
                .append(event.eventDate).append("\n")
            if (event.isVersus) {
                builder.append(event.homeTeam).append(" vs. ")
                    .append(event.awayTeam)
                    .append("\n")
            } else {
                builder.append(event.title).append("\n")
            }
            builder.append(event.result)
            val address = event.location
            if (address != null && address.isNotEmpty()) {
                builder.append(" | ").append(address)
            }

            // Share the formatted event text
            val context = fragment.requireContext()
            AppUtils.shareText(context, builder.toString())
        } else if (type == OPEN_PROFESSIONAL_APP) {
            val context = fragment.requireContext()
            // Latitude and longitude are handed to AppUtils.openMapsNavigation exactly as stored
            // on the event.
            AppUtils.openMapsNavigation(context, event.latitude, event.longitude)
        }
    }

    /**
     * The codes 0 to 7 are distinct. A value outside them falls to invoke's else branch, which
     * expects a list of IdentifiedName.
     */
    companion object {
        const val SUBMIT_PAGING_DATA: Int = 0
        const val APPLY_FILTERS: Int = 1
        const val HIDE_FRAGMENT_TRANSITION: Int = 2
        const val ADD_TEAM_SPORT: Int = 3
        const val SHARE_EVENT: Int = 4
        const val OPEN_PROFESSIONAL_APP: Int = 5
        const val CHECK_EMPTY_ITEMS: Int = 6
        const val OPEN_CALENDAR: Int = 7
    }
}
