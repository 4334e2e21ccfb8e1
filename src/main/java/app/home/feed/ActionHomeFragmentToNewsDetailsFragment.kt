/*
 * Describes the navigation action from the home screen to a news article's details. It passes one
 * NewsUI under the key "newsArticle" in a Bundle that is rebuilt on every read of arguments.
 */
package app.home.feed

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionHomeFragmentToNewsDetailsFragment(
    val newsArticle: NewsUI
) : NavDirections {
    override val actionId: Int get() = R.id.action_homeFragment_to_newsDetailsFragment
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
            putParcelable("newsArticle", newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
            putSerializable("newsArticle", newsArticle as Serializable)
        } else {
            // Reached only when NewsUI implements neither interface, so reading arguments fails
            // instead of returning a bundle without the article.
            throw UnsupportedOperationException(NewsUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
