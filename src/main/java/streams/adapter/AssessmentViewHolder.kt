/*
 * Holds a StreamItemBinding and the owning StreamsAdapter; StreamsAdapter.onBindViewHolder fills
 * its views.
 */
package streams.adapter

import app.databinding.StreamItemBinding as AssessmentStreamListItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class AssessmentViewHolder(val adapter: StreamsAdapter, val binding: AssessmentStreamListItemBinding,) : LifecycleViewHolder(binding)
