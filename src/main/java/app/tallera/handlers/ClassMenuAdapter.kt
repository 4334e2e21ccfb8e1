/*
 * Binds class menu rows in a RecyclerView. Each row shows a ClassMenuUi's name and badge count, is
 * marked selected when its classId equals the repository's selected class, and forwards taps to
 * the view model. List diffs use ClassMenuDiffCallback with type 0.
 */
package app.tallera.handlers

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import app.collect.state.BaseAttachmentAdapter
import app.ui.model.ClassMenuUI as ClassMenuUi
import adapters.BindingAdapters

import com.branelor.app.tallera.ClassesMenuViewModel
import com.branelor.sanardo.R

class ClassMenuAdapter(
    val viewModel: ClassesMenuViewModel
) : BaseAttachmentAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK,1) {

    companion object {
        val DIFF_CALLBACK = ClassMenuDiffCallback(0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds. A null item leaves the
        // holder's views as they were last bound.
        holder as ClassMenuViewHolder
        (getItem(position) as ClassMenuUi?)?.let { item ->
            val selectedClassId = viewModel.classesRepository.selectedClass.value.data.classId
            holder.title.apply {
                text = item.className
                contentDescription = item.className
                BindingAdapters.setItemSelected(this, item.classId == selectedClassId)
            }
            holder.badge.badgeCount = item.badgeCount
            holder.container.setOnClickListener {
                viewModel.onClassSelected(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        ClassMenuViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.tallera_item, parent, false)
        )

}
