/*
 * Holds one source and translated text pair, with nullable src_tts, dst_tts and dict values.
 */
package com.velmetia.paizhaofanyi.entity

data class TransTextResult(
    val src: String,
    val dst: String,
    val src_tts: String?,
    val dst_tts: String?,
    val dict: String?
)
