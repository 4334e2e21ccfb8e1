package app.navigation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A section row's remote icon listener: the icon view, hidden at each bind, shows once its image
 * has loaded; on a failure it stays hidden and the placeholder set at bind remains.
 */
class StreamsAdapter(private val holder: SectionViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.binding.iconView.visibility = View.VISIBLE
        return false
    }
}
