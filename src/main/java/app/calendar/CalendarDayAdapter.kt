/*
 * Lists a month's CalendarDay cells in a RecyclerView. createHolder inflates each cell's binding
 * once and gives it the shared view model and the drawable resources for today, selected and
 * circle markers, so onBindViewHolder only has to swap in the day at that position. The base
 * adapter compares submitted lists with DIFF_CALLBACK.
 */
package app.calendar

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.lifecycle.adapter.BaseLifecycleAdapter
import com.branelor.calendar.databinding.CalendarDayItemBinding
import com.branelor.sanardo.R

class CalendarDayAdapter(val viewModel: CalendarViewModel) :
    BaseLifecycleAdapter<CalendarDay, CalendarDayViewHolder>(
        diffCallback = DIFF_CALLBACK
    ) {
    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        holder.binding.day = getItem(position)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): CalendarDayViewHolder {
        val binding = CalendarDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarDayViewHolder(
            binding.apply {
                viewModel = this@CalendarDayAdapter.viewModel
                todayForeground = R.drawable.calendar_day_item_fg_today
                selectedForeground = R.drawable.calendar_day_item_fg_selected
                circleDrawable = R.drawable.circle_small_primary_color
                transparentCircleDrawable = R.drawable.circle_small_transparent
            }
        )
    }

    companion object {
        /**
         * Kept in the companion, so one callback instance is shared by every adapter.
         */
        val DIFF_CALLBACK = ClassMenuDiffCallback(9)
    }
}
