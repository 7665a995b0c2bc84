/*
 * Pairs an app id with its app key as two immutable strings.
 */
package com.velmetia.paizhaofanyi.entity

data class TransConfig(val baiduAppId: String, val baiduAppKey: String)
