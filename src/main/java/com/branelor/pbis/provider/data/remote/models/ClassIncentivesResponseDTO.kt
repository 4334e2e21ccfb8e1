package com.branelor.pbis.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The rewards a class offers, each for a number of points. */
@Keep
data class ClassIncentivesResponseDTO(@SerializedName("incentives") val incentives: List<IncentiveDTO>?)
