/*
 * Wraps a SimpleBindingBase binding in a lifecycle-aware view holder with no added behaviour.
 */
package app.forms2

import app.lifecycle.adapter.LifecycleViewHolder
import app.databinding4.SimpleBindingBase

public class BasicViewHolder(binding: SimpleBindingBase) : LifecycleViewHolder(binding)
