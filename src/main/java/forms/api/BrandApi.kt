/*
 * Retrofit endpoint that fetches one public brand by id; the leading slash resolves the path from
 * the host root.
 */
package forms.api

import com.branelor.media.forms_v2.provider.repository.models.BrandResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface BrandApi {
    @GET("/api/v1/public/brands/{brandId}")
    suspend fun getBrand(@Path("brandId") brandId: String): Response<BrandResponseDTO>
}
