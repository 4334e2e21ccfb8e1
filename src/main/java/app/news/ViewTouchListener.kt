package app.news

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.sanardo.R
import com.google.android.material.search.SearchView
import app.gallery.GalleryDirections
/*
import app.filter.FilterSession
*/

// kind selects which view's touch handling this instance performs
public class ViewTouchListener(private val kind: Int, private val owner: Any) :
    View.OnTouchListener {

    /**
     * Every branch returns false, so the view's own touch handling still runs.
     */
    public override fun onTouch(view: View, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                val detailsFragment = owner as NewsDetailsDialogFragment

                // On finger lift over an image, opens the gallery at that image. indexOf gives -1
                // when the URL is not in imagesToGallery.
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    val binding = detailsFragment.binding
                    val result = binding.webView.hitTestResult

                    if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                        val imageUrl = result.extra
                        val index = detailsFragment.galleryImages.indexOf(imageUrl)

                        val navController = detailsFragment.findNavController()
                        val action = GalleryDirections(
                            R.id.action_newsDetailsFragment_to_Gallery,
                            detailsFragment.galleryImages,
                            index
                        )
                        navController.navigate(action)
                    }
                }
                return false
            }
/* Left out: kinds 1 and 2 were Material's own (SearchView's content touch, the dropdown end icon's tap timing), merged in by R8; they call Material's package-private members under minified names, and Material keeps its own.
            1 -> {
                val searchView = owner as SearchView

                if (searchView.c()) searchView.b()
                return false
            }
            else -> {
                val filterSession = owner as FilterSession

                // A null event throws here, unlike the first branch.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - filterSession.lastTapTime
                    // A lift within 300 ms of the previous one is a double tap and leaves active
                    // unchanged during refresh. A slower tap, or a negative elapsed time,
                    // refreshes with active false. Example: 250 ms counts as a double tap; 301 ms
                    // does not.
                    val isDoubleTap = elapsed in 0..300
                    if (!isDoubleTap) filterSession.active = false
                    filterSession.refresh()
                    filterSession.active = true
                    filterSession.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
*/
            else -> return false
        }
    }
}
