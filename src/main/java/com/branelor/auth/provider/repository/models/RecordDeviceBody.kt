package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The device a user signed in on: its push token and a description of it. */
data class RecordDeviceBody(
    @SerializedName("token") val token: String,
    @SerializedName("device_info") val deviceInfo: String,
)
