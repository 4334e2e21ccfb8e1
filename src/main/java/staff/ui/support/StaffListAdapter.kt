/*
 * Shows paged StaffMemberUI items as rows of one layout, binding each row's position, item and the
 * shared StaffViewModel through data binding. Ids come from getItemId, while the load state and
 * selected filter id are only stored for the screen to set.
 */
package staff.ui.support

import app.core.Resource2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.staff.StaffMemberItemBinding2 as StaffMemberItemBinding
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sanardo.R
import notifications.NotificationDiffCallback
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

class StaffListAdapter(private val viewModel: StaffViewModel) :
    PagedListAdapter<StaffMemberUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Kept in the companion, so every adapter instance shares one diff callback.
         */
        private val DIFF_CALLBACK = NotificationDiffCallback(2) as DiffUtil.ItemCallback<StaffMemberUI>
    }

    init {
        setHasStableIds(true)
    }

    /**
     * Every row uses this layout id as its view type, which onCreateViewHolder does not read.
     */
    override fun getItemViewType(position: Int): Int = R.layout.staff_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StaffMemberViewHolder(
            StaffMemberItemBinding.inflate(inflater)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val staffMemberViewHolder = holder as StaffMemberViewHolder
        val item = getItem(position)
        // A null item, a paging placeholder, leaves the holder unbound, still showing whatever it
        // held before.
        if (null != item) {
            staffMemberViewHolder.binding.position = position
            staffMemberViewHolder.binding.setStaffMember(item)
            staffMemberViewHolder.binding.setViewModel(viewModel)
            // Applies the bindings now rather than on the next frame, so a recycled row shows the
            // new member at once.
            staffMemberViewHolder.binding.executePendingBindings()
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Items not loaded yet all report -1.
        return item?.id ?: -1L
    }

    /** The id of the staff filter picked in the filter sheet (null: none), as the staff screen sets it. */
    var selectedStaffId: Long? = null

    /** The list's load state, as the staff screen passes it on. */
    var loadState: Resource2<*>? = null

    /**
     * Only stores the state; nothing is redrawn.
     */
    fun setNetworkState(state: Resource2<*>?) {
        loadState = state
    }
}
