package com.velmetia.paizhaofanyi.activity

import android.view.View
import com.chad.library.adapter.base.b_2
import com.chad.library.adapter.base.d.d_2

/**
 * Row taps do nothing; playback is handled only by the speaker icons.
 */
internal object DialogItemClickListener : d_2 {
    override fun b(adapter: b_2<*, *>, view: View, position: Int) {

    }
}
