/*
 * Reward row holder that exposes its binding for the adapter to fill.
 */
package app.behavior.notes

import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.databinding.RewardItemBindingBase

class RewardViewHolder(
    val binding: RewardItemBindingBase
) : LifecycleViewHolder(binding)
