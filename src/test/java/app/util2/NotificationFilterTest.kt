/*
 * NotificationFilter takes a mapping chosen by its constructor index: 23 maps settings ItemWrapper
 * rows to Notification2, 0 maps FormV2 to ContactUI, and 16 maps NewsArticle to NewsUI. Missing or
 * null texts come out as "".
 */
package app.util2

import app.home.sections.Notification2
import app.notifications.model.ItemWrapper
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.news.provider.domain.models.NewsArticle
import com.branelor.media.news.ui.model.NewsUI
import forms.ContactUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mapper roles the settings, forms v2 and news callers rely on, chosen by the index. */
@RunWith(RobolectricTestRunner::class)
class NotificationFilterTest {

    @Test
    fun settingsGroupsMapAndMergeInPlace() {
        val settings = NotificationFilter(23)
        // The null name becomes "" and the fields are reordered: 5 and 9 keep their roles, true
        // becomes the checked flag. A null list maps to an empty list.
        val mapped = settings.mapResponse(listOf(ItemWrapper(5L, null, 9L, true)))
        assertEquals(listOf(Notification2(5L, "", true, 9L)), mapped)
        assertEquals(emptyList<Any?>(), settings.mapResponse(null))

        val off = Notification2(1L, "Sports", true, 9L)
        val on = Notification2(2L, "News", false, 9L)
        // After the merge, off (made checked) reads false and on (made unchecked) reads true. The
        // objects are the same ones, changed rather than copied.
        val merged = settings.mergeChanges(listOf(off), listOf(on))
        assertSame(off, merged[0])
        assertSame(on, merged[1])
        assertEquals(listOf(false, true), merged.map { it.isChecked })
    }

    @Test
    fun formsAndNewsIndexesMapTheirOwnModels() {
        val form = NotificationFilter(0).mapResponse(listOf(FormV2("f1", name = "Trip", status = null)))
            .single() as ContactUI
        assertEquals(ContactUI("f1", "", "Trip", "", "", "", ""), form)
        // toFormV2 maps the form back with its name and fills the other texts with "".
        assertEquals(FormV2("f1", "Trip", "", closeDate = "", uniqueId = "", brandId = "", description = ""),
            NotificationFilter.toFormV2(form))

        // The null author becomes "", and no gallery becomes an empty list.
        val news = NotificationFilter(16).mapResponse(listOf(NewsArticle(3L, "T", author = null)))
            .single() as NewsUI
        assertEquals(listOf(3L, "T", "", "", emptyList<String>()),
            listOf(news.id, news.title, news.author, news.time_ago, news.gallery_images))
    }
}
