/*
 * Wraps a ValidateEmailData payload under a "data" key for Gson serialization.
 */
package com.branelor.media.forms_v2.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValidateEmailFormBody(
    @SerializedName("data") val data: ValidateEmailData
)
