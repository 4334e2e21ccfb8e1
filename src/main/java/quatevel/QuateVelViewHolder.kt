/*
 * Row holder that keeps the school item binding for the adapter to set.
 */
package quatevel

import app.databinding3.SchoolItemBindingBase as QuateVelItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class QuateVelViewHolder(
    val binding: QuateVelItemBinding
) : LifecycleViewHolder(binding)
