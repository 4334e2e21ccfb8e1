/*
 * Shows time zone items in a recycler list. Each holder inflates one data-binding row wired to the
 * shared view model, and each row's item is set on bind.
 */
package app.notifications3

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.settings.databinding.TimezoneItemBinding
import app.settings.databinding.TimezoneItemBindingBase
import notifications.NotificationDiffCallback
import com.branelor.media.settings.ui.TimezoneListViewModel
import timezone.TimeZoneUI

/**
 * Items are diffed with a shared NotificationDiffCallback in mode 11, created once for all
 * adapters.
 */
class TimezoneListAdapter(private val viewModel: TimezoneListViewModel) : BaseLifecycleAdapter<TimeZoneUI, LifecycleViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = NotificationDiffCallback(11)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val binding = TimezoneItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.viewModel = viewModel
        // The view model is set once at creation; only the item changes when a holder is rebound.
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is BindingViewHolder) {
            val item = getItem(position)
            (holder.binding as TimezoneItemBinding).setItem(item)
        }
    }
}
