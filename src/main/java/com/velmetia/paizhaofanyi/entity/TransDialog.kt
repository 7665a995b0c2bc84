/*
 * Holds one translated exchange, with source and target text and their speech data, and tells a
 * multi-type list adapter which side of the conversation to draw it on.
 */
package com.velmetia.paizhaofanyi.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.UUID

data class TransDialog(
    val id: String = UUID.randomUUID().toString(),
    val from: String,
    val to: String,
    val src: String,
    val dst: String,
    val srcTts: String,
    val dstTts: String,
    val ttsId: String = "",
    val demo: Boolean = false
): MultiItemEntity {

    companion object {
        const val ITEM_TYPE_LEFT = 1
        const val ITEM_TYPE_RIGHT = 2

        fun demo() {
        }
    }

    override val itemType: Int get() {
        // A dialog whose from is "zh" gets ITEM_TYPE_LEFT (1); any other source language gets
        // ITEM_TYPE_RIGHT (2).
        return if (from == "zh") ITEM_TYPE_LEFT else ITEM_TYPE_RIGHT
    }

}
