package com.baidu.asr.client.model.callback;

import android.content.Context;

/**
 * Finds the ResultCallback of a context: the context itself, or its application, when it
 * implements ResultCallback.
 */
public class CallbackRegistry {

    /**
     * The context itself takes priority over its application. The result is null when neither
     * implements ResultCallback, or when context is null.
     */
    public static ResultCallback getCallback(Context context) {
        if (context instanceof ResultCallback) {
            return (ResultCallback) context;
        }

        Context application = context == null ? null : context.getApplicationContext();
        return application instanceof ResultCallback ? (ResultCallback) application : null;
    }
}
