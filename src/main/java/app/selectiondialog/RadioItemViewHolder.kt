/*
 * Holds checkbox rows, which the adapter creates when the view model's enabled value passes d_2.R;
 * bind passes the item to the binding.
 */
package app.selectiondialog

import app.home.sections.IdentifiedName
import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.CheckBoxItemBinding

internal class RadioItemViewHolder(val binding: CheckBoxItemBinding): LifecycleViewHolder(binding){

    fun bind(item: IdentifiedName) {
        (binding as CheckBoxItemBinding).setItem(item)
    }
}
