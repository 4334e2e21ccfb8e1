/*
 * Retrofit service that fetches a parent organization's secondary organizations; the raw Response
 * lets callers check the HTTP status before reading the body.
 */
package app.organization.network

import com.branelor.organization_provider.repository.models.SecondaryOrgsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SecondaryOrgsApi {

    @GET("v1/p/{parent_organization_id}/secondary_organizations.json")
    suspend fun fetchSecondaryOrgs(
        @Path("parent_organization_id") parentOrgId: Long
    ): Response<SecondaryOrgsResponse>
}
