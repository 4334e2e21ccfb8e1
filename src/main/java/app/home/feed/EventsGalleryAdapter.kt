package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.HomeFeedItemBinding
import com.branelor.app.home.ui.HomeViewModel
import com.branelor.sanardo.R
import eventmodels.EventItem

/**
 * The home screen's next-events row: one event per page in events_home_feed_list_item (a tap opens
 * the event's section through the view model); page i matches the row's tab i.
 */
class EventsGalleryAdapter(
    private val viewModel: HomeViewModel,
    private val events: List<EventItem>,
) : RecyclerView.Adapter<EventsGalleryAdapter.EventHolder>() {

    class EventHolder(val binding: HomeFeedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder =
        EventHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.events_home_feed_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        holder.binding.item = events[position]
        holder.binding.viewModel = viewModel
        holder.binding.invalidateAll()
    }
}
