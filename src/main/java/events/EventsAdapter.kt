/*
 * Adapts a paged list of events to rows: each inflated row gets an EventViewHolder, whose binding
 * receives the event and the shared view model. On bind, the row click goes to a
 * ClickActionHandler, and each of the three action buttons gets an EventsFragmentCallback built
 * from the fragment that hosts the recycler view. The load state is stored separately for the
 * fragment to read.
 */
package events

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.thread.ClickActionHandler
import app.tallera.handlers.ClassMenuDiffCallback
import app.collect.state.BaseAttachmentAdapter
import app.events.Event
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.sanardo.R
import app.core.Resource2

class EventsAdapter(
    val viewModel: EventsViewModel,
    val recyclerView: RecyclerView

) :
    BaseAttachmentAdapter<Event, RecyclerView.ViewHolder>(diffCallback, 0) {

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.events_list_item, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val evHolder = holder as EventViewHolder
        val event = getItem(position)
        // When getItem yields null the holder is left as is, keeping whatever bindings and
        // listeners it had from an earlier position.
        event?.let { e ->
            evHolder.binding.listener = e
            evHolder.binding.viewModel = viewModel
            holder.itemView.setOnClickListener(
                ClickActionHandler(
                    3,
                    this, e, holder
                )
            )
            // The actions row: add to calendar, share and directions (EventsFragmentCallback 6, 5, 4).
            val fragment = FragmentManager.findFragment<EventsFragment>(recyclerView)
            // Each click builds a new callback with that button's type and invokes it with this
            // row's event; visibility is reset on every bind because holders are recycled.
            for ((button, type) in listOf(evHolder.binding.primaryBtn to 6, evHolder.binding.secondaryBtn to 5, evHolder.binding.tertiaryBtn to 4)) {
                button.visibility = View.VISIBLE
                button.setOnClickListener { EventsFragmentCallback(fragment, type)(e) }
            }
        }
    }

    companion object {
        val diffCallback = ClassMenuDiffCallback(25)
    }

    /** The list's load state, as the fragment observes it (the view model's networkState). */
    var loadState: Resource2<*>? = null
        private set

    /**
     * Only stores the state; it triggers no rebind or redraw.
     */
    fun setNetworkState(state: Resource2<*>?) {
        loadState = state
    }
}
