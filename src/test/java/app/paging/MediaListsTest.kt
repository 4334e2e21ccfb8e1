package app.paging

import app.dining.DiningDisclaimer
import com.branelor.media.dining.provider.repository.remote.models.MenuResponse
import com.branelor.media.dining.provider.repository.remote.models.MenusResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.assessment.network.MenuDirectory

/** The dining page's mapping (PagedFetcher) of a menu whose name is no date. */
@RunWith(RobolectricTestRunner::class)
class MediaListsTest {
    @Test
    fun menuNameThatIsNoDateKeepsTheServersDay() {
        val menu = MenuResponse(id = 1, name = "Monday", month = "Mar", dayOfWeek = "Mon", dayOfMonth = "10")
        val directory = PagedFetcher(Any(), 20, null, 1, 1).mapInput(MenusResponse(listOf(menu))) as MenuDirectory
        assertEquals(listOf("Mar", "Mon", "10"), directory.directory[0].let { listOf(it.month, it.dayOfWeek, it.dayOfMonth) })
        // Without a meta the page counts what came and carries an empty disclaimer.
        assertEquals(Triple(1, 1, DiningDisclaimer(null, null)), Triple(directory.currentPage, directory.pageSize, directory.cursor))
    }
}
