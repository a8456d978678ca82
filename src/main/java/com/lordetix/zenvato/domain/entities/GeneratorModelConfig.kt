package com.lordetix.zenvato.domain.entities

/**
 * The generator's model settings (remote config GENERATOR_MODEL_CONFIG_V66, JSON with these names).
 * An empty string in an optional setting leaves it out of the request.
 */
data class GeneratorModelConfig(
    val positivePrompt: String,
    val modelId: String,
    val negativePrompt: String,
    val width: Int,
    val height: Int,
    val samples: Int,
    val guidanceScale: Double,
    val numInferenceSteps: Int,
    val enhancePrompt: String,
    val multiLingual: String,
    val embeddingsModel: String,
    val loraModel: String,
    val clipSkip: String,
    val useKarrasSigmas: String,
    val loraStrength: String,
    val scheduler: String,
    val safetyChecker: String,
    val safetyCheckerType: String,
    val panorama: String,
    val selfAttention: String,
    val highresFix: String,
    val algorithmType: String,
    val tomesd: String,
    val base64: String,
    val temp: String
)
