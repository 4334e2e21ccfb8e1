/*
 * Holder for the dropdown header row, passing its binding to the lifecycle base.
 */
package app.assessments.choices

import app.binding.submit.SubmitTitleBinding
import app.ui.ViewBindingLifecycleOwner

class HeaderViewHolder(
    binding: SubmitTitleBinding
) : ViewBindingLifecycleOwner(binding)
