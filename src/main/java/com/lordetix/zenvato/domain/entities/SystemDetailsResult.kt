/*
 * Gson reads a JSON object whose "result" key holds SystemDetails.
 */
package com.lordetix.zenvato.domain.entities

import com.google.gson.annotations.SerializedName

data class SystemDetailsResult(
    @SerializedName("result")
    val result: SystemDetails
)
