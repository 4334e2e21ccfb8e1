package notifications

import androidx.recyclerview.widget.RecyclerView
import app.notifications.binding.ExpandableItemBinding

/**
 * Holds the inflated binding so onBindViewHolder can set the item and date text on it.
 */
class NotificationViewHolder(val binding: ExpandableItemBinding) : RecyclerView.ViewHolder(binding.root)
