/*
 * Holds a thumbnail item's binding and pushes a new selected position into it at once.
 */
package app.imageeditor.ui

import androidx.recyclerview.widget.RecyclerView
import app.imageeditor.databinding.ThumbnailItemBinding
import editorbindings.ThumbnailItemBindingImpl

class ThumbnailViewHolder(val binding: ThumbnailItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the field on the binding implementation, marks bit 1 dirty under its lock, notifies
     * property 28 and schedules a rebind; executePendingBindings then applies it immediately. The
     * binding must be a ThumbnailItemBindingImpl, or the cast throws.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        val bindingImpl = binding as ThumbnailItemBindingImpl
        bindingImpl.selectedPosition = selectedPosition
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 1L
        }
        bindingImpl.notifyPropertyChanged(28)
        bindingImpl.requestRebind()
        binding.executePendingBindings()
    }

}
