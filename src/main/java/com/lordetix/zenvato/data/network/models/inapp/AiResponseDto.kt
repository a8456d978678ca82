/*
 * A missing "choices" key leaves the list empty rather than null.
 */
package com.lordetix.zenvato.data.network.models.inapp

import com.google.gson.annotations.SerializedName

class AiResponseDto {
    @SerializedName("choices")
    val choices: ArrayList<ChoicesDto> = ArrayList()
}
