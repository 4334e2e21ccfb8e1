/*
 * Holds the data binding for an inflated event row, bound once at construction so the adapter can
 * set its variables on each bind.
 */
package events

import android.view.View
import androidx.databinding.DataBindingUtil as f_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.EventDetailBindingBase
import com.branelor.sanardo.R

class EventViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding: EventDetailBindingBase

    init {
        this.binding =
            f_2.bind<EventDetailBindingBase>(parent) as EventDetailBindingBase
    }
}
