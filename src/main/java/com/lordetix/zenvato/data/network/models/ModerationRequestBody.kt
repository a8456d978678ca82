package com.lordetix.zenvato.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The text to check; model is left out unless a caller names one.
 */
data class ModerationRequestBody(
    @SerializedName("input")
    val input: String,
    @SerializedName("model")
    val model: String? = null
)
