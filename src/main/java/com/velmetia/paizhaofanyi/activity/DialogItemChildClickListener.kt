package com.velmetia.paizhaofanyi.activity

import android.view.View
import com.chad.library.adapter.base.d.b_2
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.entity.TransDialog
import com.velmetia.paizhaofanyi.util.AudioPlayer

internal object DialogItemChildClickListener : b_2 {
    override fun a(adapter: com.chad.library.adapter.base.b_2<*, *>, view: View, position: Int) {
        // Position indexes into the adapter data, which is the activity's dialog list. The demo
        // flag tells the player how to treat the stored path.
        val dialog = adapter.c(position) as TransDialog
        if (view.id == R.id.iv_speak_src) {
            AudioPlayer.getInstance().play(dialog.srcTts, dialog.demo)
        } else if (view.id == R.id.iv_speak_dst) {
            AudioPlayer.getInstance().play(dialog.dstTts, dialog.demo)
        }
    }
}
