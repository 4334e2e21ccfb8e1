package livefeedui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sanardo.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import feed.LiveFeedItem

/**
 * A live feed post's row (live_feed_list_item): the author's avatar and name, how long ago, the
 * status (HTML) and the post's first image, hidden when it has none. A tap on the image hands the
 * post's image URLs and the image's id to [bind]'s callback.
 */
class LiveFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val avatar: ImageView = view.findViewById(R.id.iv_live_feed_avatar)
    private val author: TextView = view.findViewById(R.id.tv_live_feed_author)
    private val timeAgo: TextView = view.findViewById(R.id.tv_live_feed_time_ago)
    private val status: TextView = view.findViewById(R.id.tv_live_feed_status)
    private val image: ImageView = view.findViewById(R.id.iv_live_feed_image)

    fun bind(item: LiveFeedItem, onImageClick: (Any?, Long) -> Unit) {
        author.text = item.author
        timeAgo.text = item.timeAgo
        status.text = HtmlCompat.fromHtml(item.status, HtmlCompat.FROM_HTML_MODE_LEGACY)
        Glide.with(itemView.context).load(item.avatar)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.ic_default_avatar)
            .into(avatar)
        val first = item.images.firstOrNull()
        if (first == null) {
            Glide.with(itemView.context).clear(image)
            image.visibility = View.GONE
            image.setOnClickListener(null)
        } else {
            image.visibility = View.VISIBLE
            image.contentDescription = first.altText
            Glide.with(itemView.context).load(first.url).into(image)
            image.setOnClickListener { onImageClick(item.images.map { it.url }, first.id) }
        }
    }
}
