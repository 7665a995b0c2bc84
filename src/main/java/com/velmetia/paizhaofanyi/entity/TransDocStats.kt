/*
 * Holds a file's word and page counts together with the amount reported for it.
 */
package com.velmetia.paizhaofanyi.entity

data class TransDocStats(
    val fileId: String,
    val wordCount: Int,
    val pageCount: Int,
    val amount: Double
)
