/*
 * Shows notifications in a list: each row is inflated from the expandable item layout, bound to
 * its notification, and given a date reformatted to the user's date setting. Changes between
 * submitted lists are found by the notification diff callback with type 0.
 */
package notifications

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.collect.state.BaseAttachmentAdapter
import app.notifications.binding.ExpandableItemBinding
import formatting.dateSettings
import app.notifications.model.Notification as Notification2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class NotificationsAdapter : BaseAttachmentAdapter<Notification2, NotificationViewHolder>(DIFF_CALLBACK, 0) {
    companion object {
        val DIFF_CALLBACK = NotificationDiffCallback(0)
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): NotificationViewHolder {
        val binding = ExpandableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = getItem(position)
        if (notification != null) {

            holder.binding.setViewModel(notification)
            // The binding is flushed now, so the date text set by hand below is written after the
            // bound values rather than before them.
            holder.binding.executePendingBindings()

            holder.binding.dateView.text = notification.date.run {
                // The date is read as a month name and a day split at the first space. With no
                // space both parts equal the whole string, which is then shown unchanged. For "Mar
                // 5", month is "Mar" and day is "5".
                val month = substringBefore(" ")
                val day = substringAfter(" ", this)

                if (month == day) {
                    day
                } else {
                    try {
                        // No year is parsed, so the formatted date holds the parser's default
                        // year; a parse failure is logged and leaves the date view blank.
                        val parsed = SimpleDateFormat("MMM d", Locale.getDefault()).parse("$month $day")
                        val calendar = Calendar.getInstance()
                        calendar.time = parsed

                        SimpleDateFormat(dateSettings().pattern()).format(calendar.time)
                    } catch (e: ParseException) {
                        Timber.d(e.message ?: "")
                        e.printStackTrace()
                        ""
                    }
                }
            }
        }
    }

}
