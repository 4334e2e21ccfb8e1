/*
 * Holds a day cell's binding so the adapter can set its day.
 */
package app.calendar

import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.calendar.databinding.CalendarDayItemBinding

class CalendarDayViewHolder(val binding: CalendarDayItemBinding) : LifecycleViewHolder(binding)
