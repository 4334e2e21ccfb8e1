/*
 * Retrofit calls for forms in JSON:API format: a paged, searchable list, the elements of one form
 * with their choices, and submission of a form's responses.
 */
package forms.api

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.github.jasminb.jsonapi.JSONAPIDocument
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FormsApi {
    @GET("/api/v1/forms?scope=visible_on_school_mobile_app&secondary_organization_id=[school_id]")
    suspend fun getForms(
        @Query("page[number]") page: Int?,
        @Query("query") searchText: String?,
        @Query("include") include: String?
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>?>

    @GET("/api/v1/forms/{formId}/elements?include=element_choices")
    suspend fun getFormElements(
        @Path("formId") formId: String
    ): Response<JSONAPIDocument<List<FormElementDTO>>?>

    @POST("/api/v1/forms/{formId}/responses")
    suspend fun submitFormResponse(
        @Path("formId") formId: String,
        @Header("X-otp-email") otpEmail: String,
        @Body body: SubmitFormBody
    ): Response<SubmitFormResponse>
}
