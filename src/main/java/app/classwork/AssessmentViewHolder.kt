/*
 * Binds an AssessmentUI to a ClassworkDetailBinding by assigning it to the binding's item
 * property.
 */
package app.classwork

import app.assignment.AssessmentUI
import app.classwork.binding.ClassworkDetailBinding
import app.lifecycle.adapter.LifecycleViewHolder

class AssessmentViewHolder(val binding: ClassworkDetailBinding) : LifecycleViewHolder(binding) {

    fun bind(assessment: AssessmentUI) {
        binding.item = assessment
    }
}
