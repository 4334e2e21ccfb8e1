/*
 * Holds a month page's binding, whose nested recyclerView shows the days.
 */
package app.calendar

import androidx.recyclerview.widget.RecyclerView
import com.branelor.calendar.databinding.CalendarMonthItemBinding

class CalendarMonthViewHolder(val binding: CalendarMonthItemBinding) : RecyclerView.ViewHolder(binding.root)
