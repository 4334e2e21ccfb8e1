/*
 * Binds DiningTitle sections to menu rows. Each row gets the view model for its binding and the
 * section as its item, and its icon view starts hidden. When a section's icon is a valid URL,
 * arrowView shows the forms_v2 icon resource while Glide loads the remote image into iconView with
 * a StreamsAdapter listener. Any other icon string is looked up by name in HomeSection.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.collect.state.BaseAttachmentAdapter
import app.home.sections.HomeSection
import app.databinding3.SectionsMenuItemBinding
import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import com.branelor.sanardo.R
import com.bumptech.glide.Glide
import app.tallera.handlers.ClassMenuDiffCallback
import dining.DiningTitle

class SectionsMenuAdapter(
    val viewModel: SectionsMenuViewModel,
) : BaseAttachmentAdapter<DiningTitle, SectionViewHolder>(DIFF_CALLBACK, 1) {

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): SectionViewHolder {
        val binding = DataBindingUtil.inflate<SectionsMenuItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.sections_menu_item,
            parent,
            false
        )
        binding.viewModel = viewModel
        return SectionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SectionViewHolder,
        position: Int
    ) {
        val section: DiningTitle = getItem(position)
        holder.binding.setItem(section)
        // Hidden on every bind, since a recycled holder keeps whatever visibility it last had.
        holder.binding.iconView.visibility = View.GONE

        val isValidUrl = URLUtil.isValidUrl(section.icon)
        if (isValidUrl) {
            // placeholder icon while the remote icon loads
            holder.binding.arrowView.setImageResource(
                HomeSection.Companion.fromName("forms_v2").iconRes
            )
            val hasImageLoaded = StreamsAdapter(holder)
            Glide.with(holder.binding.root.context)
                .load(section.icon)
                .listener(hasImageLoaded)
                .into(holder.binding.iconView)

        } else {
            // Non-URL icon values, including the forms_v2 fallback set in SectionsAdapterUpdater,
            // are resolved as HomeSection names.
            holder.binding.arrowView.setImageResource(HomeSection.Companion.fromName(section.icon).iconRes)
        }
    }

    companion object {
        val DIFF_CALLBACK = ClassMenuDiffCallback(6)
    }
}
