/*
 * Turns ad load durations into seconds and into analytics bucket names.
 */
package com.lordetix.zenvato.data

import java.util.concurrent.TimeUnit

/**
 * Truncates: 2999 ms becomes 2 seconds, which falls in bucket 1_3.
 */
fun Long.convertMillisToSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)

/** The bucket of an ad's load time in seconds, as it goes into an analytics event name. */
fun Long.loadTimePrefix(): String = when {
    this < 1 -> "0_1"
    this < 3 -> "1_3"
    this < 5 -> "3_5"
    this < 10 -> "5_10"
    this < 20 -> "10_20"
    else -> "20_more"
}
