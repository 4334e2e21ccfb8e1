/*
 * Declares Retrofit suspend calls that fetch a section's root document folder, one folder by id,
 * or a file search, each returning a wrapped Response whose status and body the caller checks.
 */
package documents.remote

import com.branelor.materials.documents.provider.data.remote.models.FileSearchResponse
import com.branelor.materials.documents.provider.data.remote.models.RootFolderResponse
import com.branelor.materials.documents.provider.data.remote.models.SingleFolderResponse

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentService {
    @GET("v1/o/[school_id]/s/[section_id]/documents.json")
    suspend fun fetchRootFolder(): Response<RootFolderResponse>

    /**
     * The second segment reads [section_id], as in the other section paths.
     */
    @GET("v1/o/[school_id]/s/[section_id]/documents/{folder_id}.json")
    suspend fun fetchSingleFolder(@Path("folder_id") folderId: Long?): Response<SingleFolderResponse>

    /**
     * Search uses the v2 path and sends its text as the q parameter.
     */
    @GET("v2/s/[section_id]/documents/search")
    suspend fun searchFiles(@Query("q") query: String): Response<FileSearchResponse>
}
