/*
 * Holds a StreamDetailBinding and the owning StreamsAdapter; StreamsAdapter.onBindViewHolder fills
 * its views.
 */
package streams.adapter

import app.databinding.StreamDetailBinding as AssignmentStreamListItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class AssignmentViewHolder(val adapter: StreamsAdapter, val binding: AssignmentStreamListItemBinding,) : LifecycleViewHolder(binding)
