/*
 * Binds a date-and-time question. It shows the stored date and time in text fields, builds a
 * Material date picker and time picker preset from them, and writes each picker's choice back into
 * its field. Dates are parsed and formatted in UTC, so the shown day does not shift with the
 * device zone. Each bind also checks the view model's required-question list. For a required row
 * it flags empty fields and draws an error border; otherwise it restores the background and
 * separator captured at construction.
 */
package app.forms2

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.databinding4.AbstractDateTimeInputBinding
import app.questionnaire.DateTimeQuestion
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import date.formats.TimeFormatSettings
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import logging.Logger
import android.view.View
import androidx.core.content.ContextCompat

class DateQuestionViewHolder2(
    private val host: QuestionAdapter,
    val binding: AbstractDateTimeInputBinding
) : QuestionCounterViewHolder(host, binding) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * These are captured before any bind changes them, so the non-error branch can restore the
     * layout's original look.
     */
    private val defaultBackground = binding.root.background
    private val defaultSeparatorVisibility = binding.separator.visibility

    init {
        if (d_2.F(host.errorColor)) {
            binding.questionsCounter.setTextColor(Color.parseColor(host.errorColor))
        }
    }

    fun bind(dateQuestion: DateTimeQuestion) {
        updateCounter()

        binding.item = dateQuestion

        // Defaults to the current time. It is replaced only when the question has a date that
        // parses.
        var epochStart: Long = Calendar.getInstance().timeInMillis

        // The stored date is parsed as yyyy-MM-dd in UTC and shown below in UTC,
        // matching the UTC-midnight selection the date picker uses.
        if (d_2.F(dateQuestion.date)) {
            val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            inFormat.timeZone = TimeZone.getTimeZone("UTC")

            val calendar = Calendar.getInstance()
            try {
                calendar.time = inFormat.parse(dateQuestion.date!!)!!
            } catch (e: ParseException) {
                // On a ParseException the error is logged and the calendar keeps the current time,
                // so the field shows today's date.
                Logger.error(e.message.orEmpty())
            }
            epochStart = calendar.timeInMillis
            val humanReadableFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            humanReadableFormat.timeZone = TimeZone.getTimeZone("UTC")
            binding.dateEditText.setText(humanReadableFormat.format(epochStart))
        }

        var hour = 0
        var minute = 0
        if (d_2.F(dateQuestion.time)) {
            // The time is read as "h:mm" with an optional " AM" or " PM" suffix. For "7:05 PM" the
            // hour part is 7, the mark PM turns it into 19, and the text between ":" and the space
            // gives minute 5.
            hour = dateQuestion.time!!.substringBefore(":").toInt()
            // With no space, the whole string becomes the mark. It matches neither AM nor PM, so
            // the hour is kept as a 24-hour value.
            val mark = dateQuestion.time!!.substringAfter(" ", dateQuestion.time!!)
            // "12 PM" stays 12 and "12 AM" becomes 0, within the picker's 0-23 range.
            if (mark == "PM") hour = hour % 12 + 12
            else if (mark == "AM") hour %= 12
            minute = dateQuestion.time!!.substringAfter(":", dateQuestion.time!!)
                .substringBefore(" ").toInt()
        }

        // The selection is set only for a stored date, so a blank question opens the picker with
        // nothing selected.
        val materialDatePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(binding.root.context.getString(R.string.date_picker_title))
            .apply {
                if (d_2.F(dateQuestion.date))
                    this.setSelection(epochStart)
            }
            .build()

        // The picker returns the chosen day's UTC midnight in milliseconds, and formatting it in
        // UTC keeps that day. This format takes the default locale implicitly.
        val dateCallBack = { selection: Long ->
            val humanReadableFormat = SimpleDateFormat("MMM d, yyyy")
            humanReadableFormat.timeZone = TimeZone.getTimeZone("UTC")
            binding.dateEditText.setText(humanReadableFormat.format(selection))
        }

        // Only the GB country selects the 24-hour clock. MX and every other country get the
        // 12-hour clock.
        val formatModel = when (Locale.getDefault().country) {
            "GB" -> {
                TimeFormatSettings(true)
            }
            "MX" -> {
                TimeFormatSettings(false)
            }
            else -> {
                TimeFormatSettings(false)
            }
        }

        val isSystem24Hour = formatModel.is24Hour
        val clockFormat = if (isSystem24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
        // The picker starts at 00:00 and switches to the parsed hour and minute only when the
        // question has a time.
        val timePicker: MaterialTimePicker =
            MaterialTimePicker.Builder().setTimeFormat(clockFormat)
                .setHour(0)
                .setMinute(0 % 60)
                .apply {
                    if (d_2.F(dateQuestion.time))
                        this.setHour(hour)
                            .setMinute(minute)
                            .setTheme(0)
                }
                .setTitleText(binding.root.context.getString(R.string.time_picker_title))
                .build()
        timePicker.addOnPositiveButtonClickListener {
            // Shows the picker's 0-23 hour without an AM/PM mark. Minutes 0-9 get a leading zero,
            // so 5 becomes "05".
            binding.timeEditText.setText(
                "${if (timePicker.hour > 12) timePicker.hour else abs(timePicker.hour)}:${if (timePicker.minute >= 10) timePicker.minute else "0${timePicker.minute}"}")
        }

        // Both pickers are built fresh in this bind, so these listeners attach to new instances
        // rather than stacking on pickers from earlier binds.
        materialDatePicker.addOnPositiveButtonClickListener(dateCallBack)
        // The context is cast to FragmentActivity to reach its fragment manager. The tags identify
        // the shown dialogs.
        binding.dateEditText.setOnClickListener {
            materialDatePicker.show(
                (binding.root.context as FragmentActivity).supportFragmentManager, "Material_DatePicker"
            )
        }

        binding.timeEditText.setOnClickListener {
            timePicker.show(
                (binding.root.context as FragmentActivity).supportFragmentManager, "Material_TimePicker"
            )
        }

        // validation behaviour
        val requiredQuestions = host.viewModel.requiredQuestions.value
        // When the list is null, errors, separator and background keep what the previous bind
        // left.
        if (requiredQuestions != null) {
            if (requiredQuestions
                    .contains(
                        RequiredQuestion(
                            questionUI = dateQuestion,
                            index = bindingAdapterPosition
                        )
                    )
            ) {
                // Date and time are checked separately, so an empty date alone flags only the date
                // box. The separator and border appear for any required row.
                if (binding.dateEditText.text.isNullOrEmpty()) {
                    if (d_2.F(host.errorColor)) {
                        binding.questionsCounter.setTextColor(Color.parseColor(host.errorColor))
                        binding.dateInputLayout.setBoxStrokeColor(
                            Color.parseColor(
                                host.errorColor
                            )
                        )
                    }
                    binding.dateInputLayout.error =
                        binding.root.context.getString(R.string.field_required_label)
                }
                if (binding.timeEditText.text.isNullOrEmpty()) {
                    if (d_2.F(host.errorColor)) {
                        binding.questionsCounter.setTextColor(Color.parseColor(host.errorColor))
                        binding.timeInputLayout.setBoxStrokeColor(
                            Color.parseColor(
                                host.errorColor
                            )
                        )
                    }
                    binding.timeInputLayout.error =
                        binding.root.context.getString(R.string.field_required_label)
                }
                binding.separator.visibility = View.VISIBLE
                binding.root.background =
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.question_error_border
                    )
            } else {
                // Clearing both errors and restoring the captured look undoes an earlier required
                // state on a reused holder.
                binding.dateInputLayout.error = null
                binding.timeInputLayout.error = null
                binding.separator.visibility = defaultSeparatorVisibility
                binding.root.background = defaultBackground
            }
        }
    }

}
