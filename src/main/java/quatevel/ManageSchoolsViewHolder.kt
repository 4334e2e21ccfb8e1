package quatevel

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SchoolItemBindingBase as ManageSchoolsItemBinding
import dining.DiningSubtitle

/**
 * Wraps the binding's root view, so the binding outlives each bind.
 */
class ManageSchoolsViewHolder(
    val binding: ManageSchoolsItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the school in the row at once (the row's view model is set when the holder is made). */
    fun bind(item: DiningSubtitle) {
        binding.setSchool(item)
        binding.executePendingBindings()
    }
}
