/*
 * Holds checked list rows; the adapter sets their item directly on the binding.
 */
package app.selectiondialog

import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.CheckedItemBinding

internal class ListItemViewHolder(val binding: CheckedItemBinding) : LifecycleViewHolder(binding)
