/*
 * List adapter for school rows. The base class diffs DiningSubtitle lists with a shared
 * ClassMenuDiffCallback, createHolder inflates each row with the adapter's view model attached,
 * and onBindViewHolder sets only the row's school.
 */
package quatevel

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.databinding3.SchoolItemBindingBase as QuateVelItemBinding
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.app.main.menu.schools.QuateVelViewModel
import com.branelor.sanardo.R
import dining.DiningSubtitle

class QuateVelAdapter(
    val viewModel: QuateVelViewModel
) : BaseLifecycleAdapter<DiningSubtitle, QuateVelViewHolder>(diffCallback) {

    /**
     * Kept in the companion so the superclass constructor call can use it before any instance
     * exists.
     */
    companion object {
        @JvmField
        val diffCallback = ClassMenuDiffCallback(4)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): QuateVelViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return QuateVelViewHolder((DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.getContext()), R.layout.schools_menu_item, parent, false) as QuateVelItemBinding).apply { setViewModel(this@QuateVelAdapter.viewModel) })
    }

    override fun onBindViewHolder(holder: QuateVelViewHolder, position: Int) {
        val school = getItem(position)
        // No executePendingBindings call follows, unlike ManageSchoolsViewHolder.bind, so the
        // views refresh when data binding next runs.
        holder.binding.setSchool(school)
    }
}
