package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import app.calendar.data.FilteredDatesFetcher
import app.calendar.model.CalendarDates
import app.tallera.handlers.FunctionObserverAdapter
import app.core.ErrorResource
import app.core.Event
import app.core.LoadingResource
import app.core.Resource2
import app.core.SuccessResource
import app.ui.NavigationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds the calendar grid for the current year and loads that year's dates into a per-year map.
 */
abstract class CalendarViewModel(
    val calendarRepository: CalendarRepository,
) : NavigationViewModel() {
    companion object {
        val DATE_FORMAT_Y_M = SimpleDateFormat("yyyy-MM", Locale.US)
        val DATE_FORMAT_Y_M_D = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    /**
     * This single Calendar instance is moved while months are built, so after construction it no
     * longer points at today.
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Formatted before buildMonths moves the shared calendar, so it holds today's date.
     */
    val todayLiveData = MutableLiveData(DATE_FORMAT_Y_M_D.format(calendar.time))
    val selectedDayLiveData = MutableLiveData("")
    val selectedDayView = selectedDayLiveData
    val titleLiveData = MutableLiveData<String>()
    val titleView = titleLiveData
    val monthLiveData = MutableLiveData<List<CalendarMonth>>()
    /** The shown month's title with the first and last year loaded ("2025" to "2026"). */
    val monthView = MediatorLiveData<Triple<String, Int?, Int?>>().apply { addSource(monthLiveData) { showMonth() } }
    val loadingLiveData = MutableLiveData<Event<Unit>>()
    val errorLiveData = MutableLiveData<Event<Unit>>()
    /** Whether the dates failed to load, with the error's message. */
    val errorView = MutableLiveData<Pair<Boolean, String>>()
    val eventLiveData = MutableLiveData<Event<Unit>>()
    val refreshLiveData = MutableLiveData<Event<Unit>>()

    // Loaded dates, keyed by the year they belong to
    val datesLiveData = MediatorLiveData<MutableMap<Int, List<CalendarDate>>>().apply {
        // A LinkedHashMap keeps years in insertion order, so the flattened list follows load
        // order.
        value = LinkedHashMap()
    }

    // The years whose dates are loaded, lowest to highest: only the current year, which buildMonths builds
    val lowestYear = MutableLiveData(calendar[Calendar.YEAR])
    val highestYear = MutableLiveData(calendar[Calendar.YEAR])

    // All loaded years' dates in one list, re-emitted whenever the map changes
    val stateLiveData = liveData(Dispatchers.Main, 5000L) {
        datesLiveData.asFlow().collectLatest { datesMap ->
            emit(datesMap.flatMap { it.value })
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            monthLiveData.postValue(buildMonths(calendar[Calendar.YEAR]))
        }
        // Set on Main because setValue is only allowed on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            selectedDayLiveData.value = todayLiveData.value
        }
    }

    /**
     * Observes one fetch and detaches as soon as any non-loading result arrives, so later
     * emissions are ignored.
     */
    fun applyFilters(year: Int, filters: List<Int>) {
        val source = FilteredDatesFetcher(calendarRepository, filters, year).flow.asLiveData()
        datesLiveData.addSource(source, FunctionObserverAdapter(18) { resource ->
            resource as Resource2<*>
            if (resource !is LoadingResource<*>) {
                datesLiveData.removeSource(source)
            }
            if (resource is SuccessResource<*>) {
                datesLiveData.value = datesLiveData.value?.apply {
                    put(year, (resource.data as CalendarDates).dates)
                }
            } else if (resource is ErrorResource<*>) {
                // An error still stores an empty list, so the year appears as loaded with no
                // dates.
                datesLiveData.value = datesLiveData.value?.apply {
                    put(year, emptyList())
                }
                errorView.value = true to resource.message
            }
        })
    }

    private fun buildMonths(year: Int): ArrayList<CalendarMonth> {
        // addSource must run on the main thread, while buildMonths runs on IO.
        viewModelScope.launch(Dispatchers.Main) {
            applyFilters(year, emptyList())
        }
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        val months = ArrayList<CalendarMonth>()
        // Stops once adding days rolls into the next year, which yields twelve months.
        while (calendar[Calendar.YEAR] == year) {
            val month = calendar[Calendar.MONTH]
            val days = ArrayList<CalendarDay>()

            // Blank cells before the first day so it lines up under its weekday column
            val leadingBlanks = (calendar[Calendar.DAY_OF_WEEK] - calendar.firstDayOfWeek + 7) % 7
            if (leadingBlanks > 0) {
                days.addAll(List(leadingBlanks) { CalendarDay("", "") })
            }

            val yearMonth = DATE_FORMAT_Y_M.format(calendar.time)
            val title = calendar.getDisplayName(
                Calendar.MONTH,
                Calendar.LONG,
                Locale.getDefault()
            ).orEmpty() + " $year"

            // Advancing one day at a time, this exits after the last day of the month, leaving
            // calendar on the 1st of the next.
            while (calendar[Calendar.MONTH] == month) {
                val yearMonthDay = DATE_FORMAT_Y_M_D.format(calendar.time)
                val text = calendar[Calendar.DAY_OF_MONTH].toString()
                days.add(CalendarDay(yearMonthDay, text))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            months.add(CalendarMonth(yearMonth, title, days))
        }
        return months
    }

    /** The month the calendar shows, as an index into monthLiveData's list; it starts at today's month. */
    var monthIndex = Calendar.getInstance()[Calendar.MONTH]

    fun showMonth() {
        monthLiveData.value?.getOrNull(monthIndex)?.let { monthView.value = Triple(it.title, lowestYear.value, highestYear.value) }
    }

    /** The (year, month 0-11) of a month's yyyy-MM key moved by the given number of months. */
    private fun monthAfter(yearMonth: String, by: Int): Pair<Int, Int> {
        val months = yearMonth.substring(0, 4).toInt() * 12 + yearMonth.substring(5, 7).toInt() - 1 + by
        return months / 12 to months % 12
    }

    /**
     * When the shown month is the last one loaded, the month after it is built (its year's dates
     * loaded) and appended to the list the pager shows; true when a month was appended.
     */
    fun loadNextMonth(): Boolean {
        val months = monthLiveData.value as? MutableList<CalendarMonth> ?: return false
        if (monthIndex != months.lastIndex) return false
        val (year, month) = monthAfter(months.last().yearMonth, 1)
        months.add(buildMonths(year)[month])
        if (year > (highestYear.value ?: year)) highestYear.value = year
        showMonth()
        return true
    }

    /**
     * When fewer than two months are loaded before the shown one, the month before the first is
     * built and put in front (the shown month's index moves up by one); true when one was added.
     */
    fun loadPreviousMonth(): Boolean {
        val months = monthLiveData.value as? MutableList<CalendarMonth> ?: return false
        if (monthIndex >= 2) return false
        val (year, month) = monthAfter(months.first().yearMonth, -1)
        months.add(0, buildMonths(year)[month])
        monthIndex++
        if (year < (lowestYear.value ?: year)) lowestYear.value = year
        showMonth()
        return true
    }

    abstract fun onDayClick()

    abstract val liveData: LiveData<*>

    abstract fun setFilter(filter: String)
}
