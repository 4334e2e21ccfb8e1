package streams.adapter

import app.databinding.AssessmentStreamListItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

/**
 * Holds the assessment binding; StreamsAdapter does the binding itself.
 */
class AssessmentViewHolder(val adapter: StreamsAdapter, val binding: AssessmentStreamListItemBinding,) : LifecycleViewHolder(binding)
