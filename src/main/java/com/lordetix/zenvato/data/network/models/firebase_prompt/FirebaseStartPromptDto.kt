/*
 * Holds one role's text, with property prompt read from the JSON key "start_prompt".
 */
package com.lordetix.zenvato.data.network.models.firebase_prompt

import com.google.gson.annotations.SerializedName

data class FirebaseStartPromptDto(
    @SerializedName("role")
    var role: String,
    @SerializedName("start_prompt")
    var prompt: String
)
