/*
 * Binds one announcement row of the streams list: it sets the data-binding item, the author's
 * picture and the status text in the chosen language, then wires clicks. The translate button's
 * listener targets the owning StreamsAdapter, while the row and its text share a listener
 * targeting this holder, so the two kinds of click reach different receivers.
 */
package streams.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.AnnouncementStreamListItemBinding
import adapters.BindingAdapters
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.sanardo.R
import app.tallera.handlers.DispatchingClickListener
import de.StreamAnnouncementUi as AnnouncementStreamUi

class AnnouncementViewHolder(val adapter: StreamsAdapter, val binding: AnnouncementStreamListItemBinding,) : LifecycleViewHolder(binding) {
    fun bind(item: AnnouncementStreamUi) {
        binding.item = item
        // The translate button is hidden on every bind even though its icon and listener are still
        // set below.
        binding.btnMarkAi.visibility = View.GONE
        if (item.profileImageUrl.isNotEmpty()) {
            // With an empty URL the image is cleared, so a recycled row does not show the
            // previous author's picture.
            BindingAdapters.setImageUrl(binding.profileView, item.profileImageUrl)
        } else {
            BindingAdapters.setImageUrl(binding.profileView, null)
        }
        // takeUnless yields null for a translated item, so the elvis falls through to description.
        // Example: isTranslated false shows originalDescription, and isTranslated true shows
        // description.
        binding.tvStatus.text = item.originalDescription.takeUnless { item.isTranslated } ?: item.description
        binding.tvStatus.contentDescription = binding.tvStatus.text
        binding.tvStatus.visibility = if (binding.tvStatus.text.isEmpty()) View.GONE else View.VISIBLE
        if (item.isTranslated) {
            binding.btnMarkAi.icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_undo)
        }else{
            binding.btnMarkAi.icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_24)
        }
        // Listeners are replaced on every bind, so a recycled holder dispatches the item it now
        // shows rather than the one it showed before.
        binding.btnMarkAi.setOnClickListener(DispatchingClickListener(13, adapter, item))
        val clickListener = DispatchingClickListener(14, this, item)
        binding.root.setOnClickListener(clickListener)
        binding.tvStatus.setOnClickListener(clickListener)
    }
}
