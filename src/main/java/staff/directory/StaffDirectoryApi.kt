/*
 * A Retrofit interface for the staff directory, with paged listing and text search.
 */
package staff.directory

import com.branelor.media.staff.provider.repository.models.StaffDirectoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StaffDirectoryApi {

    /**
     * Every query parameter here is nullable, and Retrofit omits null ones from the request.
     */
    @GET(ENDPOINT_LIST)
    suspend fun listDirectory(
        @Query(QUERY_PARAMETER_FILTER_ID) filterId: Long?,
        @Query(QUERY_PARAMETER_PAGE_NO) page: Int?,
        @Query(QUERY_PARAMETER_PAGE_SIZE) pageSize: Int?
    ): Response<StaffDirectoryResponse>

    /**
     * Search takes no page parameters, and searchText is sent as q. A null filter or text leaves
     * that parameter out.
     */
    @GET(ENDPOINT_SEARCH)
    suspend fun searchDirectory(
        @Query(QUERY_PARAMETER_FILTER_ID) filterId: Long?,
        @Query(QUERY_PARAMETER_SEARCH_TEXT) searchText: String?
    ): Response<StaffDirectoryResponse>

    companion object {
        private const val ENDPOINT_LIST = "v2/s/[section_id]/directories.json"
        private const val ENDPOINT_SEARCH = "v2/s/[section_id]/directories/search"
        private const val QUERY_PARAMETER_FILTER_ID = "filter_id"
        private const val QUERY_PARAMETER_SEARCH_TEXT = "q"
        private const val QUERY_PARAMETER_PAGE_NO = "page_no"
        private const val QUERY_PARAMETER_PAGE_SIZE = "page_size"
    }
}
