/*
 * Dropdown checkbox row holder exposing its binding to `DropdownChoicesAdapter`.
 */
package app.assessments.choices

import app.binding.submit.SubmitCheckBoxBinding
import app.ui.ViewBindingLifecycleOwner

class DropdownChoiceViewHolder(
    val binding: SubmitCheckBoxBinding
) : ViewBindingLifecycleOwner(binding)
