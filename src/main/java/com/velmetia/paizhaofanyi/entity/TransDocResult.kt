/*
 * Carries the outcome of one document translation request: its ids, source file URL, sign, amount
 * and error details.
 */
package com.velmetia.paizhaofanyi.entity

import java.util.UUID

data class TransDocResult(
    val translateId: String = UUID.randomUUID().toString(),
    val requestId: String,
    val fileSrcUrl: String,
    val sign: String,
    val amount: Double,
    val errorCode: String,
    val errorMsg: String
)
