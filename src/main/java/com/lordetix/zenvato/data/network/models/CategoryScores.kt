/*
 * A missing sexual score counts as 0.0; only a value strictly above the configured limit returns
 * true.
 */
package com.lordetix.zenvato.data.network.models

import com.lordetix.zenvato.data.utils.RemoteConfigHelper

fun CategoryScores.isSexualScoreOverLimit() : Boolean {
    val sexualScore = sexual ?: 0.0
    return sexualScore > RemoteConfigHelper.getSexualScoreLimit()
}
