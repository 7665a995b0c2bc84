/*
 * Null and zero-length text count as empty, while whitespace such as " " does not.
 */
package com.velmetia.paizhaofanyi.network.trans;

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
