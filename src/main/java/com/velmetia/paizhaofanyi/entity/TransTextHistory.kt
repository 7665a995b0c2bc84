/*
 * Records one text translation between two Language values; id and dateTime default at
 * construction, and demo is false unless set.
 */
package com.velmetia.paizhaofanyi.entity

import java.util.UUID

data class TransTextHistory(
    val id: String = UUID.randomUUID().toString(),
    val from: Language,
    val to: Language,
    val src: String,
    val dst: String,
    val dateTime: Long = System.currentTimeMillis(),
    val demo: Boolean = false
)
