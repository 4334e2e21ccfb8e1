/*
 * Pages through CalendarMonth items, each with a nested RecyclerView of day cells.
 * onCreateViewHolder gives every month page its own CalendarDayAdapter, and onBindViewHolder hands
 * that adapter the bound month's days, so a recycled page diffs in the new month.
 */
package app.calendar

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.collect.state.BaseAttachmentAdapter
import com.branelor.calendar.databinding.CalendarMonthItemBinding

class CalendarMonthAdapter(val viewModel: CalendarViewModel) :
    BaseAttachmentAdapter<CalendarMonth, CalendarMonthViewHolder>(DIFF_CALLBACK, 1) {
    override fun onBindViewHolder(holder: CalendarMonthViewHolder, position: Int) {
        // If the nested list holds no CalendarDayAdapter, the as? cast yields null and no days are
        // submitted.
        val month = getItem(position)
        (holder.binding.recyclerView.adapter as? CalendarDayAdapter)?.submitList(month.days)
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): CalendarMonthViewHolder {
        val binding = CalendarMonthItemBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ).apply {
                recyclerView.adapter = CalendarDayAdapter(viewModel)
            }
        return CalendarMonthViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = ClassMenuDiffCallback(10)
    }
}
