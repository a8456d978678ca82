/*
 * Gson reads the JSON "prompts" array into level-and-prompt entries.
 */
package com.lordetix.zenvato.data.network.models.firebase_prompt

import com.google.gson.annotations.SerializedName

data class FirebasePromptsResponse(
    @SerializedName("prompts")
    var prompts: List<FirebasePromptDto>
)
