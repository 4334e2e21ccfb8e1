/*
 * Wraps an AthleticScoreItemBinding and uses its root view as the holder's view.
 */
package app.media.ui

import androidx.recyclerview.widget.RecyclerView.ViewHolder as x1_2
import athletics.AthleticScoreBinding as AthleticScoreItemBinding

class BindingViewHolder(val binding: AthleticScoreItemBinding) : x1_2(binding.root)
