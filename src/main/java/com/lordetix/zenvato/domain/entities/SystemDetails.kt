/*
 * Gson maps the JSON keys status, queue_time and queue_num onto these three fields.
 */
package com.lordetix.zenvato.domain.entities

import com.google.gson.annotations.SerializedName

data class SystemDetails(
    @SerializedName("status")
    val status: String,

    @SerializedName("queue_time")
    val queueTime: Double,

    @SerializedName("queue_num")
    val queueNum: Int
)
