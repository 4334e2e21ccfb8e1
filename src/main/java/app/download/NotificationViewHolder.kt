/*
 * Snackbar-style bottom bar that shows a NotificationCardView, passing the card as both the
 * content and the content callback. On creation the bar's own container is made transparent and
 * unpadded, so only the card shows.
 */
package app.download

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.branelor.core_ui.customviews.NotificationCardView
import com.google.android.material.snackbar.BaseTransientBottomBar

class NotificationViewHolder(
    parent: ViewGroup,
    content: NotificationCardView
) : BaseTransientBottomBar<NotificationViewHolder>(parent, content, content) {

    init {
        view.apply {

            // The container stays transparent and unpadded around the card
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setPadding(DEFAULT_VALUE)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
