/*
 * Callback for a CalendarView: index 0 submits a month list to its adapter, and any other index
 * moves calendarList to the given item without smooth scrolling.
 */
package app.calendar

import com.branelor.calendar.ui.CalendarView

class CalendarViewLambda(val view: CalendarView, val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                view.adapter?.submitList(value as List<CalendarMonth>)
            }
            else -> view.binding.calendarList.setCurrentItem(value as Int, false)
        }
    }
}
