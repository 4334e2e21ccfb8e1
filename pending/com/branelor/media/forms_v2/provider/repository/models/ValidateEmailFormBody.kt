package com.branelor.media.forms_v2.provider.repository.models

import androidx.annotation.Keep
import qn.c_2

/**
 * Request body that nests the payload under a single "data" key.
 */
@Keep
data class ValidateEmailFormBody(
    @c_2("data") val data: ValidateEmailData
)
