package app.tallera.handlers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core_ui.customviews.BadgeView
import com.branelor.sanardo.R

/** One class row of the class menu (tallera_item): the class name, its badge, and the row to tap. */
class ClassMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.itemTitle)
    val badge: BadgeView = view.findViewById(R.id.menu_section_notification_count_text)
    val container: View = view
}
