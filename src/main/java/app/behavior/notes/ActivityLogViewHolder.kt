/*
 * Keeps the row's data binding so the activity log adapter can set its views.
 */
package app.behavior.notes

import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.databinding.EarnedPointsBindingBase

class ActivityLogViewHolder(val binding: EarnedPointsBindingBase) :
    LifecycleViewHolder(binding) {
}
