// Stand-in for the toast library (not served here; the code also names it com.common.toast.T):
// shows a message as an Android Toast in the library's default style,
// com.b.ui.message.DefaultMessageView.
package com.ui.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.b.ui.message.DefaultMessageView;
import com.toast.ui.base.ViewFactory;

public final class ToastUtils {

    private static Application application;
    private static final ViewFactory style = new DefaultMessageView();

    public static void init(Application app) {
        application = app;
    }

    public static void show(int resId) {
        show(application.getString(resId));
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            View view = style.createView(application);
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            toast.setView(view);
            toast.show();
        });
    }
}
