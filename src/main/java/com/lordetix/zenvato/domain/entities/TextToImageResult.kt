/*
 * Gson reads a JSON object whose "result" key holds a TextToImageResponse, defined in the
 * diffusion network package.
 */
package com.lordetix.zenvato.domain.entities

import com.lordetix.zenvato.data.network.ai_generate_apis.diffusion.TextToImageResponse
import com.google.gson.annotations.SerializedName

data class TextToImageResult(
    @SerializedName("result")
    val result: TextToImageResponse
)
