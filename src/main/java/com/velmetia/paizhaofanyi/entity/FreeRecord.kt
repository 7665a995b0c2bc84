/*
 * Holds a date string and a use count, saved as JSON by AppUtils.
 */
package com.velmetia.paizhaofanyi.entity

data class FreeRecord(var date: String, var times: Int)
