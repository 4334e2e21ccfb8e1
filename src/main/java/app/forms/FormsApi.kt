/*
 * Retrofit endpoints for loading and submitting forms; each caller supplies the endpoint through
 * @Url, and both return the raw Response so the HTTP status stays visible.
 */
package app.forms

import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface FormsApi {
  @GET
  suspend fun getForms(
    @Url url: String
  ): Response<FormsRequestResponse>

  /**
   * Marks the map body as JSON.
   */
  @Headers("Content-Type: application/json")
  @POST
  suspend fun submitForm(
    @Url url: String,
    @Body body: LinkedTreeMap<String, Any>
  ): Response<SubmitFormResponse>
}
