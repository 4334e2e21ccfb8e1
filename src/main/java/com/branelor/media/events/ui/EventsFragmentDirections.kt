/*
 * Builds the NavDirections the events screen navigates with: search and calendar carry no
 * arguments, while event details passes its id as a long under the key "id".
 */
package com.branelor.media.events.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

/** The events screen's actions (events_nav_graph): search, an event's details by id, the calendar. */
class EventsFragmentDirections private constructor() {
    private data class ActionOpenEventDetails(val id: Long) : NavDirections {
        override val actionId: Int = R.id.action_open_event_details

        /**
         * A new Bundle is built on each read from the stored id.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putLong("id", id) }
    }

    companion object {
        fun actionOpenSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_open_search)

        fun actionOpenEventDetails(id: Long): NavDirections = ActionOpenEventDetails(id)

        fun actionOpenCalendar(): NavDirections = ActionOnlyNavDirections(R.id.action_open_calendar)
    }
}
