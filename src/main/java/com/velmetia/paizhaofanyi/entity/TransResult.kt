/*
 * Pairs a source and target language with a list of text results that may be null.
 */
package com.velmetia.paizhaofanyi.entity

data class TransResult(
    val from: String,
    val to: String,
    val trans_result: List<TransTextResult>?
)
