package com.lordetix.zenvato.data.network.models

/** One entry of the stop-word lists (raw stop_words*.json): a language code and its comma-separated words. */
data class LanguageStopWords(
    val language: String,
    val words: String?
)
