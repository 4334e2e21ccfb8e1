/*
 * Runs PostsRepository against the signed-in API, and StreamListMapper on hand-written JSON. The
 * first test pages a class stream two items at a time, passing each returned token back until an
 * empty one comes. It then translates a post while the default locale is Spanish. The second test
 * pins which rows the mapper keeps, where an assignment's status comes from, and which fields
 * translated content replaces. The page helper reads the last value a flow emits, which must be a
 * success holding a StreamList.
 */
package xd

import app.auth.signedInRoomsApi
import app.assessment.models.SubmissionStatus
import app.core.SuccessResource
import app.network.interceptors.WardIdInterceptor
import com.branelor.rooms.streams.provider.domain.AssignmentSubmissionStatus
import com.branelor.rooms.streams.provider.domain.StreamList
import com.branelor.rooms.streams.provider.domain.StreamType
import com.branelor.rooms.streams.provider.remote.StreamListDTO
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import streams.StreamAssessment
import streams.StreamAssignment
import streamsremote.PostsApi

/** A class's stream and classwork pages from the replacement server, and the stream mapper's rules. */
@RunWith(RobolectricTestRunner::class)
class PostsRepositoryTest {

    /** The repository as the DI builds it, signed in as the student, class 7001 selected. */
    private fun repositoryFor(login: String): PostsRepository {
        // The token is set before the interceptor goes to the API builder; it carries the selected
        // class, 7001.
        val classId = WardIdInterceptor().also { it.token = "7001" }
        val api = signedInRoomsApi(login, PostsApi::class.java, classId)
        return PostsRepository(api, StreamListMapper())
    }

    /**
     * A final loading or error value fails this cast before any assertion runs.
     */
    private fun Flow<*>.page(): StreamList = runBlocking { ((last() as SuccessResource<*>).data as StreamList) }

    @Test
    fun aClassStreamPagesByTokenAndAPostTranslates() {
        val repository = repositoryFor("student@sanardo.example")
        // An empty token asks for the first page.
        val first = repository.fetchStreamsByType("", 2, StreamType.STREAM_TYPE_UNSPECIFIED.name).page()
        assertEquals(listOf("st-104", "st-103"), first.streamList.map { it.id })
        // Token "2" with 4 items in all: two pages of two, ids in descending order.
        assertEquals("2" to 4, first.nextPageToken to first.totalCount)
        val next = repository.fetchStreamsByType(first.nextPageToken, 2, StreamType.STREAM_TYPE_UNSPECIFIED.name).page()
        assertEquals(listOf(StreamType.STREAM_TYPE_ASSIGNMENT, StreamType.STREAM_TYPE_ANNOUNCEMENT), next.streamList.map { it.type })
        // An empty token marks the last page, so paging stops here.
        assertEquals("", next.nextPageToken)

        val locale = Locale.getDefault()
        // The expected Spanish text depends on the default locale; the finally restores it even if
        // the call throws, so later tests keep their locale.
        Locale.setDefault(Locale("es"))
        val translated = try {
            runBlocking { (repository.translatePost("st-101", "announcement").last() as SuccessResource).data!! }
        } finally { Locale.setDefault(locale) }
        assertEquals("¡Bienvenidos a Biología 1!", translated.content)
    }

    @Test
    fun mapperRules() {
        val json = """{"streamList":[
            {"id":"1","streamType":"STREAM_TYPE_POLL","message":{}},
            {"id":"2","streamType":"STREAM_TYPE_ASSIGNMENT","translatedContent":{"name":"","instructions":"Lee"},
             "message":{"title":"Read","instructions":"Read it","submission":{"status":"SUBMISSION_STATUS_DONE"},
                        "submissions":[{"status":"SUBMISSION_STATUS_NEW"}]}},
            {"id":"3","streamType":"STREAM_TYPE_ASSESSMENT","translatedContent":{"name":"Prueba"},
             "message":{"name":"Quiz","submission":{"status":"SUBMISSION_STATUS_TURNED_IN"}}},
            {"id":"4","streamType":"STREAM_TYPE_ANNOUNCEMENT"}]}"""
        // Gson decodes straight into the DTO, so only the mapper is under test.
        val list = StreamListMapper.toStreamList(Gson().fromJson(json, StreamListDTO::class.java))
        // An unknown type is dropped, a known one without its message is kept; with no meta there is one page.
        assertEquals(listOf("2", "3", "4"), list.streamList.map { it.id })
        // Without meta the count is 0, not the three rows kept.
        assertEquals(1 to 0, list.totalPages to list.totalCount)
        // The first of submissions wins over submission; an unknown status is unspecified. An empty
        // translated name keeps the title, a non-empty text replaces the instructions.
        val assignment = list.streamList[0].message as StreamAssignment
        // The single submission says DONE, yet UNSPECIFIED comes out: the submissions entry, NEW,
        // was read instead.
        assertEquals(AssignmentSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED, assignment.submission.status)
        // The translated name is empty, so the title stays "Read"; "Lee" replaces "Read it".
        assertEquals("Read" to "Lee", assignment.title to assignment.instructions)
        val assessment = list.streamList[1].message as StreamAssessment
        // The title comes from the translated name "Prueba", not "Quiz".
        assertEquals(SubmissionStatus.SUBMISSION_STATUS_TURNED_IN to "Prueba", assessment.submission.status to assessment.title)
        assertEquals(true, assessment.isTranslated)
    }
}
