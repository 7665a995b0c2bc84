/*
 * Holds one document translation record with its language pair, optional request ids and paths;
 * dstPath alone is mutable, and id and time default per instance.
 */
package com.velmetia.paizhaofanyi.entity

import java.util.UUID

data class TransDocTempInfo(
    val id: String = UUID.randomUUID().toString(),
    val consumeId: String?,
    val requestId: String?,
    val from: String,
    val to: String,
    val srcPath: String?,
    var dstPath: String?,
    val srcUrl: String = "",
    val time: Long = System.currentTimeMillis(),
)
