package app.navigation

import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.databinding.SectionsMenuItemBinding

/**
 * Keeps the binding so bind calls can set data and views without lookups.
 */
class SectionViewHolder(val binding: SectionsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
