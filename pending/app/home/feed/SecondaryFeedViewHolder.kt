package app.home.feed

import androidx.recyclerview.widget.x1_2
import app.databinding3.HomeLiveFeedBinding

/**
 * View holder wrapping a [HomeLiveFeedBinding].
 * */
class SecondaryFeedViewHolder(
    val binding: HomeLiveFeedBinding
    ) : x1_2(binding.H)
