/*
 * Holds a text row binding for header rows and puts the item into it; SelectionListAdapter creates
 * it for items with id 0.
 */
package app.selectiondialog

import app.home.sections.IdentifiedName
import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.TextItemBinding

internal class HeaderViewHolder(val binding: TextItemBinding): LifecycleViewHolder(binding) {

    fun bind(item: IdentifiedName) {
        (binding as TextItemBinding).setItem(item)
    }
}
