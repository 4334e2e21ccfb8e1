package app.media.ui

import androidx.recyclerview.widget.x1_2
import athletics.AthleticScoreItemBinding

/**
 * Holds the score item binding so its views are reachable from the holder.
 */
class BindingViewHolder(val binding: AthleticScoreItemBinding) : x1_2(binding.root)
