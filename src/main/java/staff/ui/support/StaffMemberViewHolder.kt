/*
 * Keeps a staff item binding so the adapter can set its variables, using the binding's root as the
 * row view.
 */
package staff.ui.support

import androidx.recyclerview.widget.RecyclerView
import app.binding.staff.StaffMemberItemBinding2 as StaffMemberItemBinding

class StaffMemberViewHolder(val binding: StaffMemberItemBinding) : RecyclerView.ViewHolder(binding.root)
