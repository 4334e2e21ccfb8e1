/*
 * Wraps the questions array of a JSON response; a missing key leaves it null.
 */
package com.branelor.rooms.assessments.provider.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class QuestionListDTO(@JsonKey("questions") val questions: List<QuestionDTO>? = null)
