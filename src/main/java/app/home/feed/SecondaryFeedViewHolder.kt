package app.home.feed

import androidx.recyclerview.widget.RecyclerView.ViewHolder as x1_2
import app.databinding3.HomeLiveFeedBinding

/**
 * View holder wrapping a [HomeLiveFeedBinding].
 * */
class SecondaryFeedViewHolder(
    val binding: HomeLiveFeedBinding
    ) : x1_2(binding.root)
