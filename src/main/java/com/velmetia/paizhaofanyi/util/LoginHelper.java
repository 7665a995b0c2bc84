/*
 * Runs a one-key login through an SDK and falls back to the manual LoginActivity. oneKeyLogin sets
 * the auth page style and an event listener, then opens the auth page with two callbacks. If the
 * first callback gets any code other than 1000, it opens LoginActivity. If the second gets 1000,
 * it takes a token from the JSON result and exchanges it through BManager.quickLogin for an XUser,
 * which is then saved. Each outcome is reported to the optional LoginListener.
 */
package com.velmetia.paizhaofanyi.util;

import android.content.Context;
import android.util.Log;

import com.velmetia.paizhaofanyi.activity.LoginActivity;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.helper.LoginViewFactory;
import com.velmetia.paizhaofanyi.network.BManager;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.RxDisposableCollection;
import com.velmetia.paizhaofanyi.network.UserReadableException;

import org.json.JSONObject;

public class LoginHelper {

    private static final String TAG = "q";

    private final RxDisposableCollection rxDisposables;

    private final BManager bManager;

    public LoginHelper() {
        this.rxDisposables = new RxDisposableCollection();
        this.bManager = BManager.instance();
    }

    /**
     * ctx is used both to build the page style and, on failure, to start LoginActivity.
     */
    public void oneKeyLogin(Context ctx, LoginListener listener) {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginViewFactory.createLoginAuthPageConfig(ctx), null);
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().setActionListener(LoginHelper::onSdkEvent);

        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
            handlePreludeFailure(ctx, listener, code, result);
        }, (code, result) -> {
            handleAuthResult(listener, code, result);
        });
    }

    private static void handlePreludeFailure(Context ctx, LoginListener listener, int code, String result) {
        // Code 1000 in this callback leads to no action; if LoginActivity.start throws,
        // manualLogin is skipped because both calls are in one try block.
        if (code != 1000) {
            try {
                LoginActivity.start(ctx);
                if (listener != null) {
                    listener.manualLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleAuthResult(LoginListener listener, int code, String result) {
        try {
            if (code == 1000) {
                Log.d(TAG, result);
                JSONObject json = new JSONObject(result);
                // A result without a "token" field yields "", which is still sent to quickLogin;
                // invalid JSON is caught below, and then the listener gets no call.
                String token = json.optString("token", "");
                requestQuickLogin(token, listener);
            } else {
                if (listener != null) {
                    listener.quickLoginFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives SDK events but does nothing with them.
     */
    private static void onSdkEvent(int eventType, int stepCode, String msg) {
        // Sdk Event
    }

    private void requestQuickLogin(String token, LoginListener listener) {
        bManager.quickLogin(token).subscribe(new RequestObserver<XUser>(rxDisposables) {
            @Override
            public void onNext(XUser user) {
                saveUser(user);
            }

            public void saveUser(XUser u) {
                Log.d(TAG, "onNext");
                // The user is saved before the listener is told of success.
                XUser.save(u);
                if (listener != null) {
                    listener.quickLoginSuccess();
                }
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete");
            }

            @Override
            public void onError(UserReadableException err) {
                Log.d(TAG, "onError");
                // Shows the error's message as a toast, then reports failure; onComplete reports
                // nothing to the listener.
                com.ui.toast.ToastUtils.show(err.message);
                if (listener != null) {
                    listener.quickLoginFailed();
                }
            }
        });
    }

    public interface LoginListener {

        void manualLogin();

        void quickLoginSuccess();

        void quickLoginFailed();
    }
}
