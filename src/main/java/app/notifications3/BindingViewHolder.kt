/*
 * Wraps a time zone item binding in the lifecycle-aware holder so adapters can reach the binding.
 */
package app.notifications3

import app.lifecycle.adapter.LifecycleViewHolder
import app.settings.databinding.TimezoneItemBindingBase

class BindingViewHolder(
    val binding: TimezoneItemBindingBase
) : LifecycleViewHolder(binding)
