package com.velmetia.paizhaofanyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A screen's root: the screens draw under a translucent status bar, so this column keeps its
 * content below the bar by padding its top with the bar's height.
 */
public class StatusBarHeightView extends LinearLayout {

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Where the system has no such dimen the id is 0, and no padding is added.
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // Adds to the padding set in XML rather than replacing it.
        setPadding(getPaddingLeft(), getPaddingTop() + height, getPaddingRight(), getPaddingBottom());
    }
}
