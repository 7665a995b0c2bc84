/*
 * Row-tap handler for the translation dialog list; it takes no action, so whole-row taps change
 * nothing.
 */
package com.velmetia.paizhaofanyi.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

internal object DialogItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
