// Stand-in for the toast library's short name (the library is not served here): same as
// com.ui.toast.ToastUtils.
package com.common.toast;

import com.ui.toast.ToastUtils;

public final class T {

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }
}
