package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The "data" of an e-mail check's body: the address with a source, or with the code it received. */
data class ValidateEmailData(@SerializedName("attributes") val attributes: Any)

/** Asks for a code for [email]; [source] is the form the signature is for. */
data class EmailValidationDTO(
    @SerializedName("email") val email: String,
    @SerializedName("source") val source: String,
)

/** Checks the [otp] sent to [email]. */
data class EmailOTPVerificationDTO(
    @SerializedName("email") val email: String,
    @SerializedName("otp") val otp: String,
)

/** The code check's answer. */
data class EmailVerificationResponseDTO(@SerializedName("success") val success: Boolean)
