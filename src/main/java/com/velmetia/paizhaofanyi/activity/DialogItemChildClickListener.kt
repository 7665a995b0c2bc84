/*
 * Plays a dialog entry's audio when one of its speaker icons is tapped: the source icon plays
 * srcTts, the destination icon plays dstTts, each with the entry's demo flag, and other child
 * views are ignored.
 */
package com.velmetia.paizhaofanyi.activity

import android.view.View
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.entity.TransDialog
import com.velmetia.paizhaofanyi.util.AudioPlayer

internal object DialogItemChildClickListener : OnItemChildClickListener {
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog = adapter.getItem(position) as TransDialog
        if (view.id == R.id.iv_speak_src) {
            AudioPlayer.getInstance().play(dialog.srcTts, dialog.demo)
        } else if (view.id == R.id.iv_speak_dst) {
            AudioPlayer.getInstance().play(dialog.dstTts, dialog.demo)
        }
    }
}
