/*
 * Shows rewards as read-only rows with no click handling. Each bind sets the icon, name and value
 * from one RewardUi and colors all three by isActive. Inactive rows use the same grey for all
 * three. Both branches set every color on every bind, so a recycled holder never keeps the
 * previous reward's look.
 */
package app.behavior.notes

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.databinding.RewardItemBindingBase
import app.behavior.model.RewardUi
import com.branelor.sanardo.R
import com.bumptech.glide.Glide
import notifications.NotificationDiffCallback

class RewardListAdapter : BaseLifecycleAdapter<RewardUi, RewardViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = NotificationDiffCallback(5)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): RewardViewHolder {
        val itemBinding = RewardItemBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RewardViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val reward = getItem(position) as RewardUi
        val isActive = reward.isActive

        // The filter is set on the ImageView, so it also tints the image that Glide loads into it
        // below.
        holder.binding.icon.setColorFilter(
            ContextCompat.getColor(
                holder.binding.icon.context,
                if (isActive) R.color.colorPrimary else R.color.grey40
            )
        )
        // Glide ties the request to this view, so binding a recycled holder replaces its earlier
        // load instead of letting an old image appear late.
        Glide.with(holder.binding.icon.context)
            .load(reward.imageUrl)
            .centerCrop()
            .into(holder.binding.icon)

        holder.binding.nameText.text = reward.name
        holder.binding.nameText.setTextColor(
            ContextCompat.getColor(
                holder.binding.nameText.context,
                if (isActive) R.color.darkBlack else R.color.grey40
            )
        )

        // The value is formatted through a string resource, so the wording around the number comes
        // from localized strings.
        holder.binding.valueText.text = String.format(
            holder.binding.valueText.context.getString(R.string.reward_value_format),
            reward.value
        )
        holder.binding.valueText.setTextColor(
            ContextCompat.getColor(
                holder.binding.valueText.context,
                if (isActive) R.color.grey50 else R.color.grey40
            )
        )
    }
}
