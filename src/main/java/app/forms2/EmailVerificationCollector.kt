/*
 * Maps each emitted Resource2 onto the view model's emailValidationResult. A success publishes the
 * response's success flag and an error publishes false. Any other kind of resource leaves the
 * current value unchanged.
 */
package app.forms2

import com.branelor.media.forms_v2.details.ESignatureEmailValidationViewModel
import com.branelor.media.forms_v2.provider.repository.models.EmailVerificationResponseDTO
import app.core.ErrorResource
import app.core.Resource
import app.core.Resource2
import app.core.SuccessResource

public class EmailVerificationCollector(public val viewModel: ESignatureEmailValidationViewModel) :
   suspend (Resource2<*>) -> Unit {
   public override suspend fun invoke(value: Resource2<*>) {
      if (value is SuccessResource<*>) {
         // The cast expects success payloads to be EmailVerificationResponseDTO; a payload of
         // another type throws ClassCastException.
         val response = value.data as EmailVerificationResponseDTO
         this.viewModel.emailValidationResult.value = Resource(response.success)
      }

      if (value is ErrorResource<*>) {
         value.data
         this.viewModel.emailValidationResult.value = Resource(false)
      }
   }
}
