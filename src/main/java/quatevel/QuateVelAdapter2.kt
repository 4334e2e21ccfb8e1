/*
 * Creates each row by inflating the school item binding with the view model set, then binding
 * passes the positioned item to the holder.
 */
package quatevel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branelor.app.main.menu.schools.QuateVelViewModel
import app.tallera.handlers.ClassMenuDiffCallback
import app.databinding3.SchoolItemBindingBase as QuateVelSubscribeItemBinding
import app.collect.state.BaseAttachmentAdapter
import dining.DiningSubtitle

/**
 * Binds one ManageSchoolsViewHolder per DiningSubtitle, and every row shares the same
 * QuateVelViewModel.
 */
class QuateVelAdapter2(private val viewModel: QuateVelViewModel) :
    BaseAttachmentAdapter<DiningSubtitle, ManageSchoolsViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageSchoolsViewHolder {
        // Parent supplies layout params only; false leaves the row unattached until the list adds
        // it.
        val binding = QuateVelSubscribeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set once at creation rather than per bind, since it is the same for every row.
        binding.viewModel = viewModel
        return ManageSchoolsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ManageSchoolsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object {
        /**
         * One callback instance serves every adapter instance.
         */
        val DIFF_CALLBACK = ClassMenuDiffCallback(5)
    }
}
