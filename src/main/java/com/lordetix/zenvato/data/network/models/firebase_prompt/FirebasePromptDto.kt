/*
 * Gson maps a JSON object's "level" and "prompt" keys onto this mutable pair.
 */
package com.lordetix.zenvato.data.network.models.firebase_prompt

import com.google.gson.annotations.SerializedName

data class FirebasePromptDto(
    @SerializedName("level")
    var level: Int,
    @SerializedName("prompt")
    var prompt: String
)
