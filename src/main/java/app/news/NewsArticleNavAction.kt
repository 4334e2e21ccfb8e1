/*
 * Describes navigation from the news list to the details destination, carrying one NewsUI under
 * the argument key "newsArticle". A fresh Bundle is built on each read of arguments. Two actions
 * are equal, and hash alike, exactly when their articles are equal.
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import androidx.navigation.NavDirections as g0_2
import java.io.Serializable

class NewsArticleNavAction(val newsArticle: NewsUI): g0_2 {

	override val actionId: Int get() = R.id.action_newsFragment_to_newsDetailsFragment

	override val arguments: Bundle get() {
		val result = Bundle()
		// The test is on the NewsUI class rather than the instance, so Parcelable wins if both
		// apply; if neither does, reading arguments throws.
		if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
			result.putParcelable("newsArticle", newsArticle as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
			result.putSerializable("newsArticle", newsArticle as Serializable)
		} else {
			throw UnsupportedOperationException(NewsUI::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || other !is NewsArticleNavAction) return false

		if (newsArticle != other.newsArticle) return false

		return true
	}

	override fun hashCode(): Int {
		return newsArticle.hashCode()
	}

	override fun toString(): String {
		return "ActionNewsFragmentToNewsDetailsFragment(newsArticle=" +
				"$newsArticle" +
				")"
	}
}
