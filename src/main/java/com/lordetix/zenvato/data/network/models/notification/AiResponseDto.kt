/*
 * Keeps only the choices array of a chat completion response.
 */
package com.lordetix.zenvato.data.network.models.notification

import com.google.gson.annotations.SerializedName

class AiResponseDto {
    @SerializedName("choices")
    val choices = ArrayList<ChoicesDto>()
}
