/*
 * Wraps the JSON "start_prompts" array, exposed here under the shorter name prompts.
 */
package com.lordetix.zenvato.data.network.models.firebase_prompt

import com.google.gson.annotations.SerializedName

data class FirebaseStartPromptsResponse(
    @SerializedName("start_prompts")
    var prompts: List<FirebaseStartPromptDto>
)
