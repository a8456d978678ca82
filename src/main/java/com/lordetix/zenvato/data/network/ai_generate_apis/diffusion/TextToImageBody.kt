/*
 * Holds one text-to-image request's parameters as an immutable value, with every option passed
 * through the constructor.
 */
package com.lordetix.zenvato.data.network.ai_generate_apis.diffusion

/**
 * Size, sample count, guidance and step count are numbers; all other options are strings, and only
 * the nullable ones may be null.
 */
data class TextToImageBody(
    val prompt: String,
    val model_id: String,
    val negative_prompt: String,
    val width: Int,
    val height: Int,
    val samples: Int,
    val guidance_scale: Float,
    val num_inference_steps: Int,
    val enhance_prompt: String,
    val multi_lingual: String,
    val embeddings_model: String?,
    val lora_model: String?,
    val clip_skip: String?,
    val use_karras_sigmas: String?,
    val lora_strength: String?,
    val scheduler: String,
    val safety_checker: String?,
    val safety_checker_type: String?,
    val panorama: String?,
    val self_attention: String?,
    val highres_fix: String?,
    val algorithm_type: String?,
    val tomesd: String?,
    val base64: String?,
    val temp: String?
)
