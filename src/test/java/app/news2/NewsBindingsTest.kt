/*
 * Binds one article to the generated list-row and detail bindings and expects the title, author
 * and time-ago text in each binding's own views. It then checks that the navigation action to the
 * details sheet carries the article, so that its id reads back from the arguments bundle.
 */
package app.news2

import android.view.LayoutInflater
import android.widget.TextView
import app.news.NewsArticleNavAction
import app.news.NewsDetailsDialogFragmentArgs
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A news row and an article's details show the article's title, author and time in their own views; the article travels to the details sheet. */
@RunWith(RobolectricTestRunner::class)
class NewsBindingsTest {
    private val article = NewsUI(id = 7, title = "Science fair", time_ago = "2 hours ago", author = "Dana Whitfield")
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
    /**
     * Reads each view's displayed text in the order given, so the expected lists run title,
     * author, time.
     */
    private fun texts(vararg views: TextView) = views.map { it.text.toString() }

    @Test
    fun rowAndDetailsShowTheArticle() {
        val row = NewsItemBindingImpl(inflater.inflate(R.layout.news_list_item, null))
        row.news = article
        // invalidateAll marks every expression dirty and executePendingBindings applies them
        // immediately, so the text can be read without waiting for a frame.
        row.invalidateAll()
        row.executePendingBindings()
        assertEquals(listOf("Science fair", "Dana Whitfield", "2 hours ago"), texts(row.titleView, row.authorView, row.timeAgoView))

        val details = NewsDetailBindingImpl(inflater.inflate(R.layout.news_detail_dialog_fragment, null))
        details.news = article
        details.invalidateAll()
        details.executePendingBindings()
        assertEquals(listOf("Science fair", "Dana Whitfield", "2 hours ago"), texts(details.titleView, details.authorView, details.timeAgoView))

        val action = NewsArticleNavAction(article)
        assertEquals(R.id.action_newsFragment_to_newsDetailsFragment, action.actionId)
        // Reading the action's arguments back through fromBundle checks that the article survives
        // as a navigation argument, with id 7 as a Long.
        assertEquals(7L, NewsDetailsDialogFragmentArgs.fromBundle(action.arguments).newsArticle.id)
    }
}
