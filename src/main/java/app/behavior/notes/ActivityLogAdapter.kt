/*
 * Shows activity log entries as list rows: createHolder inflates the data-bound row layout and
 * wraps it in ActivityLogViewHolder, and onBindViewHolder fills that row's time, title and points
 * text from the item at the position. List updates are compared through the diff callback handed
 * to the base adapter, not in this class.
 */
package app.behavior.notes

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.databinding.EarnedPointsBindingBase
import app.behavior.model.ActivityLogItem
import com.branelor.sanardo.R
import notifications.NotificationDiffCallback
import kotlin.math.abs

class ActivityLogAdapter() : BaseLifecycleAdapter<ActivityLogItem, LifecycleViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback object, created once with the class, serves every instance of this adapter
         * for diffing submitted lists.
         */
        @JvmField
        val DIFF_CALLBACK = NotificationDiffCallback(3)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the row view itself when it lays
        // out the holder.
        val binding = DataBindingUtil.inflate<EarnedPointsBindingBase>(
            inflater,
            R.layout.activity_log_list_item,
            parent,
            false
        )
        return ActivityLogViewHolder(binding)

    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The cast relies on the holder coming from createHolder; a holder of another type throws
        // ClassCastException here.
        holder as ActivityLogViewHolder
        holder.binding.apply {
            // Points text is set only for the three incentive types. Any other type clears the
            // text, so a recycled view does not keep the previous row's value.
            getItem(position).let { item ->
                timeAgo.text = item.timeAgo
                pointsText.apply {
                    // Reward and negative rows pass abs(value), so a stored -5 shows as 5 in their
                    // text; positive rows pass the value unchanged, so -5 there keeps its sign.
                    when (item.type) {
                        "INCENTIVE_REWARD" -> {
                            text = String.format(
                                context.getString(
                                    R.string.rewards_incentive_text_log,
                                    abs(item.value)
                                )
                            )
                        }
                        "INCENTIVE_POSITIVE" -> {
                            text = String.format(
                                context.getString(
                                    R.string.positive_incentive_text_log,
                                    item.value
                                )
                            )
                        }
                        "INCENTIVE_NEGATIVE" -> {
                            text = String.format(
                                context.getString(
                                    R.string.negative_incentive_text_log,
                                    abs(item.value)
                                )
                            )
                        }
                        else -> {
                            text = ""
                        }
                    }
                }
                titleText.text = item.title
            }
        }
    }
}
