package app.imageeditor.ui

import androidx.recyclerview.widget.x1_2
import app.imageeditor.databinding.ThumbnailItemBinding
import app.imageeditor.databinding.ThumbnailItemBindingImpl

class ThumbnailViewHolder(val binding: ThumbnailItemBinding) : x1_2(binding.H) {

    /**
     * Sets bit 1 so the next binding pass applies the new selected position, then binds at once
     * rather than waiting for the next frame.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        val bindingImpl = binding as ThumbnailItemBindingImpl
        bindingImpl.selectedPosition = selectedPosition
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 1L
        }
        bindingImpl.g(28)
        bindingImpl.G()
        binding.l()
    }

}
