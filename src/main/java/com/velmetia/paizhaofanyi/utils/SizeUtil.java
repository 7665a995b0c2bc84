/*
 * Scales a text size by a rate string stored in preferences and converts the product from px to
 * sp; with no stored rate it returns 0.
 */
package com.velmetia.paizhaofanyi.utils;

import android.content.Context;

import com.velmetia.mylibrary.utils.DisplayUtils;
import com.velmetia.paizhaofanyi.constant.MyConstant;

public class SizeUtil {


    /**
     * **************  get字号比例  **************
     */
    public static int setFontSize(Context context,int textSize) {

        String size = SpUtils.getInstance().getString(MyConstant.TEXT_RATE);
        if ("".equals(size) || size == null){
            return 0;
        }else {
            // E.g. a stored rate of 1.5 and textSize 20 give 30 px before conversion; a
            // non-numeric rate makes parseDouble throw.
            return DisplayUtils.px2sp(context, (float) (Double.parseDouble(size) * textSize));
        }

    }
}
