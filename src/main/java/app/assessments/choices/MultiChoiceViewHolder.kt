/*
 * RecyclerView holder for choices of any question type other than single choice.
 */
package app.assessments.choices

import app.binding.submit.SubmitQuestionBinding
import app.lifecycle.adapter.LifecycleViewHolder

class MultiChoiceViewHolder(
    val binding: SubmitQuestionBinding
) : LifecycleViewHolder(binding)
