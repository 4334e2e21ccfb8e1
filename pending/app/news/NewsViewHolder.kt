package app.news

import android.view.View
import androidx.recyclerview.widget.x1_2
import app.news2.NewsItemBinding
import app.ui.AppUtils
import app.ui.PendingFlag
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import df.y_2

class NewsViewHolder ( val binding: NewsItemBinding) : x1_2(binding.root) {

    fun bind(
            news: NewsUI?,
            clickListener: (NewsUI?) -> Unit
    ) {
        // Bind news UI to binding
        binding.news = news

        // Handle click listeners
        val pendingClickListener = PendingFlag {
            clickListener(news)
        }
        binding.contentLayout.setOnClickListener(pendingClickListener)
        binding.titleView.setOnClickListener(pendingClickListener)

        // Load author avatar
        com.bumptech.glide.b_2.e(binding.root.context).q(news?.author_avatar)
                .I_2(if_.f_2.H())
                .h(R.drawable.ic_default_avatar)
                .L(binding.authorAvatar)

        // Load cover image
        if (news?.cover_image.isNullOrBlank()) {
            // Clearing the target cancels any load still pending from an earlier item bound to
            // this recycled holder, so an old cover cannot appear late.
            com.bumptech.glide.b_2.e(binding.root.context)
                    .o(com.bumptech.glide.m_2(binding.coverImage))
            // A null or blank cover hides the view so it takes no space, and the else branch has
            // to make it visible again when the holder is reused.
            binding.coverImage.visibility = View.GONE
        } else {
            binding.coverImage.visibility = View.VISIBLE
            com.bumptech.glide.b_2.e(binding.root.context)
                    .q(news?.cover_image)
                    .E(df.h_2(), y_2(AppUtils.dpToPx(4)))
                    .L(binding.coverImage)
        }

        // Finish binding
        binding.l()
    }

}
