/*
 * Binds one news row by setting the binding's news variable and sending clicks on the content area
 * and title to the given callback. It then loads the author avatar and cover through Glide. Last,
 * it calls executePendingBindings so binding expressions apply now rather than on the next frame.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder as x1_2
import app.news2.NewsItemBinding
import app.ui.AppUtils
import util.SafeClickListener as PendingFlag
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class NewsViewHolder ( val binding: NewsItemBinding) : x1_2(binding.root) {

    fun bind(
            news: NewsUI?,
            clickListener: (NewsUI?) -> Unit
    ) {
        // Bind news UI to binding
        binding.setNews(news)

        // Handle click listeners
        val pendingClickListener = PendingFlag {
            // The callback receives the news exactly as passed to bind, so it may be null.
            clickListener(news)
        }
        binding.contentLayout.setOnClickListener(pendingClickListener)
        binding.titleView.setOnClickListener(pendingClickListener)

        // Load author avatar
        Glide.with(binding.root.context).load(news?.author_avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .into(binding.authorAvatar)

        // Load cover image
        if (news?.cover_image.isNullOrBlank()) {
            // Clearing cancels any load still aimed at this reused view, so an earlier row's cover
            // cannot appear after the view is hidden.
            Glide.with(binding.root.context)
                    .clear(binding.coverImage)
            binding.coverImage.visibility = View.GONE
        } else {
            binding.coverImage.visibility = View.VISIBLE
            // The image is center-cropped first and then given rounded corners with radius
            // AppUtils.dpToPx(4).
            Glide.with(binding.root.context)
                    .load(news?.cover_image)
                    .transform(CenterCrop(), y_2(AppUtils.dpToPx(4)))
                    .into(binding.coverImage)
        }

        // Finish binding
        binding.executePendingBindings()
    }

}
