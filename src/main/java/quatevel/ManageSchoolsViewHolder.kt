package quatevel

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SchoolItemBindingBase as ManageSchoolsItemBinding

/**
 * Wraps the binding's root view, so the binding outlives each bind.
 */
class ManageSchoolsViewHolder(
    val binding: ManageSchoolsItemBinding
) : RecyclerView.ViewHolder(binding.root)
