/*
 * Loads the first page of classwork rows from StreamPagingFactory under a given filter and checks
 * the assessment and assignment rows it maps. The factory holds a mutable filter that is set
 * before create() is called. The page source answers through a callback, so the helper blocks on a
 * latch until the initial load reports. Every request carries a ward id set through the
 * interceptor.
 */
package classwork

import androidx.paging.PageKeyedDataSource
import app.assignment.AssessmentStatus
import app.assignment.AssessmentUI
import app.assignment.AssignmentUI
import app.assignment.SubmissionState
import app.auth.signedInRoomsApi
import app.chat.thread.ChatMappers
import app.network.interceptors.WardIdInterceptor
import app.paging2.StringKeyPageSource
import app.submitassignment.AttachmentListMapper
import com.branelor.rooms.streams.provider.domain.StreamFilter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import streamsremote.PostsApi
import xd.PostsRepository
import xd.StreamListMapper

/** The classwork list's rows from the replacement server: to do or turned in, with their states. */
@RunWith(RobolectricTestRunner::class)
class StreamPagingFactoryTest {
    /**
     * The ward interceptor's token is set to 7001 before any request, so each posts call is made
     * for that ward.
     */
    private val factory = StreamPagingFactory(
        AttachmentListMapper(ChatMappers(), 0),
        PostsRepository(signedInRoomsApi("student@sanardo.example", PostsApi::class.java, WardIdInterceptor().also { it.token = "7001" }), StreamListMapper()),
    )

    private fun rows(filter: StreamFilter): List<Any> {
        // One factory serves both lists; setting its filter before each create() is how the helper
        // switches between them.
        factory.filter = filter
        // The load may answer on another thread; the latch holds the test until onResult runs.
        val done = CountDownLatch(1)
        var rows = emptyList<Any>()
        (factory.create() as StringKeyPageSource).loadInitial(PageKeyedDataSource.LoadInitialParams(20, false),
            object : PageKeyedDataSource.LoadInitialCallback<String, Any>() {
                // Only the positioned initial onResult captures rows; the other overload is
                // ignored.
                override fun onResult(data: List<Any>, position: Int, totalCount: Int, previousPageKey: String?, nextPageKey: String?) {
                    rows = data; done.countDown()
                }
                override fun onResult(data: List<Any>, previousPageKey: String?, nextPageKey: String?) = Unit
            })
        // If no result arrives within 10 seconds, the empty list is returned and the assertions
        // below fail.
        done.await(10, TimeUnit.SECONDS)
        return rows
    }

    @Test
    fun toDoWorkShowsNothingTurnedInAndTurnedInWorkItsGrade() {
        // In the to-do list the assessment must come first and the assignment second, since
        // destructuring relies on that order.
        val (assessment, assignment) = rows(StreamFilter.FILTER_CREATED)
        assessment as AssessmentUI
        // questionCount is compared as text, not as a number.
        assertEquals(listOf("as-1", AssessmentStatus.NONE, "3"), listOf(assessment.id, assessment.submissionStatus, assessment.questionCount))
        assignment as AssignmentUI
        assertEquals(listOf("asg-2", SubmissionState.NONE, true), listOf(assignment.id, assignment.submission.status, assignment.isOverdue))

        // The submitted list holds exactly one row, and its grade is text as well.
        val graded = rows(StreamFilter.FILTER_SUBMITTED).single() as AssignmentUI
        assertEquals(listOf("asg-1", SubmissionState.GRADED, "9", false), listOf(graded.id, graded.submission.status, graded.submission.grade, graded.isOverdue))
    }
}
