/*
 * Holds the bound sections menu item row for the adapter.
 */
package app.navigation

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SectionsMenuItemBinding

class SectionViewHolder(val binding: SectionsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
