/*
 * Declares Retrofit suspend calls that read inode info, list a directory or search one, each by an
 * id in the URL path; callers check each wrapped Response for success.
 */
package documents.remote

import com.branelor.materials.documents.provider.data.remote.models.InodeDTO
import com.branelor.materials.documents.provider.data.remote.models.ParentDirectoryDTO
import com.branelor.materials.documents.provider.data.remote.models.SearchDirectoryDTO

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DirectoryService {
    @GET("inodes/{file_id}/info.json")
    suspend fun fetchFileInfo(
        @Path("file_id") id: String
    ): Response<InodeDTO>

    @GET("directories/{directory_id}.json")
    suspend fun fetchDirectory(
        @Path("directory_id") id: String
    ): Response<ParentDirectoryDTO>

    /**
     * Search terms travel as the query parameter, alongside the directory id.
     */
    @GET("inodes/{directory_id}/search.json")
    suspend fun searchDirectory(
        @Path("directory_id") id: String,
        @Query("query") query: String
    ): Response<SearchDirectoryDTO>
}
