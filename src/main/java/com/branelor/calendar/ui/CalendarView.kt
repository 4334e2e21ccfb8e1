/*
 * A month calendar view that is its own LifecycleOwner, so its LiveData observers and binding
 * expressions run only while it is attached to a window. setViewModel must run before the pager
 * sends any page event, because the pager callback reads the lateinit view model. That call builds
 * the month adapter and observes the month list, the header title and range, and the error state.
 * While the pager scrolls, the view model may add a neighbouring month, and the adapter is told
 * about each added page. The weekday header is relabelled to start on the configured week start.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager2.widget.ViewPager2
import app.calendar.CalendarMonthAdapter
import app.calendar.CalendarViewLambda
import app.calendar.CalendarViewModel
import com.branelor.sanardo.R
import adapters.BindingAdapters
import databinding.CalendarViewBinding

class CalendarView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), LifecycleOwner {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view during
     * construction.
     */
    val binding: CalendarViewBinding =
        CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only in setViewModel; a page event before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CalendarViewModel
    /**
     * Stays null until setViewModel, so the ?. calls in the page callback skip notifications
     * before then.
     */
    var adapter: CalendarMonthAdapter? = null

    /**
     * Its state decides whether the observers registered with this view receive updates; LiveData
     * delivers only at STARTED or later.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Lets onAttachedToWindow tell a re-attach apart from the first attach.
     */
    private var wasDetached = false

    init {
        // Binding expressions observe LiveData with this view's own lifecycle.
        binding.lifecycleOwner = this
        clipChildren = false
        clipToPadding = false
        binding.calendarList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // ViewPager2 reports the page at the leftmost visible edge, so this matches when
                // the view rests on the current month or is dragged forward from it.
                if (position == viewModel.monthIndex) {
                    when {
                        // For example, a forward drag 65% of the way asks for the next month; true
                        // means one month was added, so one item is announced after the current
                        // index.
                        positionOffset > 0.6f -> {
                            if (viewModel.loadNextMonth()) {
                                adapter?.notifyItemRangeInserted(viewModel.monthIndex + 1, 1)
                            }
                        }
                        // Also true at offset 0, so a page resting at the current index asks for
                        // the previous month.
                        positionOffset < 0.4f -> {
                            if (viewModel.loadPreviousMonth()) {
                                adapter?.notifyItemRangeInserted(viewModel.monthIndex - 2, 1)
                            }
                        }
                        else -> {}
                    }
                }
            }

            // The shown month follows the page a swipe settles on; the last month appends the one
            // after it (no page scrolls past the last).
            override fun onPageSelected(position: Int) {
                viewModel.monthIndex = position
                if (viewModel.loadNextMonth()) adapter?.notifyItemRangeInserted(position + 1, 1)
                viewModel.showMonth()
            }
        })
        // The lifecycle stays at INITIALIZED, and observers get nothing, until the first attach.
        lifecycleRegistry.markState(Lifecycle.State.INITIALIZED)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Re-attaching after a detach resumes the lifecycle; the first attach only starts it
        if (wasDetached) {
            lifecycleRegistry.markState(Lifecycle.State.RESUMED)
            wasDetached = false
        } else {
            lifecycleRegistry.markState(Lifecycle.State.STARTED)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        wasDetached = true
        // Dropping to CREATED stops LiveData delivery until the next attach resumes it.
        lifecycleRegistry.markState(Lifecycle.State.CREATED)
    }

    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    fun setViewModel(baseCalendarViewModel: CalendarViewModel) {
        viewModel = baseCalendarViewModel
        binding.viewmodel = baseCalendarViewModel
        // A new adapter is built around the view model and set on the pager, replacing any earlier
        // one.
        adapter = CalendarMonthAdapter(baseCalendarViewModel)
        binding.calendarList.adapter = adapter
        // The months go to the pager, which then shows the view model's month (read before the
        // list reaches the pager, whose page callback sets it).
        viewModel.monthLiveData.observe(this) { months ->
            val month = viewModel.monthIndex
            CalendarViewLambda(this, 0)(months)
            CalendarViewLambda(this, 1)(month)
        }

        // The triple is title, range start and range end; for example, 3 and 9 show "3-9", and if
        // either is null the range is hidden.
        viewModel.monthView.observe(this) { view ->
            binding.calMonth.text = view.first
            if (view.second != null && view.third != null) {
                binding.calendarRange.isVisible = true
                binding.calendarRange.text =
                    "${view.second}-${view.third}"
            } else
                binding.calendarRange.isVisible = false
        }

        viewModel.errorView.observe(this) { view ->
            binding.calendarListError.isVisible = view.first
            binding.calendarListError.text = view.second
        }

        // Weekday header labels start at the configured first day of the week
        when (BindingAdapters.getSettings().getWeekStart()) {
            "sun" -> {
                // The slots are named Sunday to Saturday, so "sun" gives each slot its own day; a
                // value other than the three cases leaves the labels unchanged.
                binding.sun.text = binding.root.context.getString(R.string.sun)
                binding.mon.text = binding.root.context.getString(R.string.mon)
                binding.tue.text = binding.root.context.getString(R.string.tue)
                binding.wed.text = binding.root.context.getString(R.string.wed)
                binding.thu.text = binding.root.context.getString(R.string.thu)
                binding.fri.text = binding.root.context.getString(R.string.fri)
                binding.sat.text = binding.root.context.getString(R.string.sat)
            }
            "mon" -> {
                // Shifts every label one day ahead, so the first slot reads Monday and the last
                // reads Sunday.
                binding.sun.text = binding.root.context.getString(R.string.mon)
                binding.mon.text = binding.root.context.getString(R.string.tue)
                binding.tue.text = binding.root.context.getString(R.string.wed)
                binding.wed.text = binding.root.context.getString(R.string.thu)
                binding.thu.text = binding.root.context.getString(R.string.fri)
                binding.fri.text = binding.root.context.getString(R.string.sat)
                binding.sat.text = binding.root.context.getString(R.string.sun)
            }
            "sat" -> {
                // Shifts every label one day back, so the first slot reads Saturday and the last
                // reads Friday.
                binding.sun.text = binding.root.context.getString(R.string.sat)
                binding.mon.text = binding.root.context.getString(R.string.sun)
                binding.tue.text = binding.root.context.getString(R.string.mon)
                binding.wed.text = binding.root.context.getString(R.string.tue)
                binding.thu.text = binding.root.context.getString(R.string.wed)
                binding.fri.text = binding.root.context.getString(R.string.thu)
                binding.sat.text = binding.root.context.getString(R.string.fri)
            }
        }
    }
}
