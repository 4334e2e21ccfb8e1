/*
 * RecyclerView holder for single-choice options, exposing the item binding.
 */
package app.assessments.choices

import app.binding.submit.SubmitItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class SingleChoiceViewHolder(
    val binding: SubmitItemBinding
) : LifecycleViewHolder(binding)
