/*
 * Row holder that gives the adapter typed access to its DiningBinding.
 */
package app.layouts

import app.lifecycle.adapter.LifecycleViewHolder
import dining.binding.DiningBinding

class DiningItemViewHolder(val binding: DiningBinding) : LifecycleViewHolder(binding)
