/*
 * Shows wards as radio rows in a RecyclerView and checks the row whose userId matches
 * selectedUserId. Each bind attaches a click listener built from the code 1, this adapter and the
 * bound ward.
 */
package app.ward

import android.view.LayoutInflater
import androidx.lifecycle.LambdaDispatcher as d2
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.tallera.handlers.DispatchingClickListener
import app.collect.state.BaseAttachmentAdapter
import app.databinding2.RadioItemBinding
import app.ui.model.WardUI as WardUi

class WardListAdapter(
    val selectedUserId: String,
    val onWardSelected: d2,
) : BaseAttachmentAdapter<WardUi, WardViewHolder>(DIFF_CALLBACK, 1) {

    override fun onBindViewHolder(holder: WardViewHolder, position: Int) {
        val ward = getItem(position)
        // selectedUserId is fixed at construction, so showing a different selection needs a new
        // adapter.
        val isChecked = ward.userId == selectedUserId
        holder.binding.setItem(ward)
        holder.binding.setChecked(isChecked)
        // A new listener is made on every bind, so a click carries the ward now bound at this
        // position, not one from a recycled row.
        holder.itemView.setOnClickListener(DispatchingClickListener(1, this, ward))
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): WardViewHolder =
        WardViewHolder(
            RadioItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    companion object {
        val DIFF_CALLBACK = ClassMenuDiffCallback(1)
    }
}
