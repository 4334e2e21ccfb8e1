/*
 * Shows a list of TeacherUI items, inflating each row from the teacher_list_item data-binding
 * layout into a TeacherViewHolder and setting the row's teacher on bind. List changes are diffed
 * with the shared DIFF_CALLBACK.
 */
package app.classinfo.ui

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.class_info.ui.ClassInfoViewModel
import com.branelor.sanardo.R
import notifications.NotificationDiffCallback
import nd.TeacherListItemBinding
import app.lifecycle.adapter.BaseLifecycleAdapter
import classinfo.TeacherUI

class ClassInfoAdapter(
    @Suppress("UNUSED_PARAMETER") viewModel: ClassInfoViewModel
) : BaseLifecycleAdapter<TeacherUI, TeacherViewHolder>(DIFF_CALLBACK) {

    override fun createHolder(
        parent: RecyclerView,
        viewType: Int
    ): TeacherViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val notificationListItemBinding: TeacherListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.teacher_list_item,
            parent,
            false
        )

        return TeacherViewHolder(notificationListItemBinding)
    }

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        val item = getItem(position)
        // A null item at this position leaves the holder's previous binding untouched.
        item?.let { teacher ->
            holder.binding.teacher = teacher
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = NotificationDiffCallback(9)
    }
}
