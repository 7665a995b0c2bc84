// Stand-in for the Shanyan one-key login SDK (a sign-in service, not rebuilt): there is no
// carrier here, so every carrier step answers a failure code and the app takes its own fallback,
// SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.f.b_2;
import com.chuanglan.shanyan_sdk.listener.ActionListner;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

public final class OneKeyLoginManager {

    /** No SIM card or carrier network to authenticate with. */
    public static final int NO_CARRIER = 1023;
    private static final String NO_CARRIER_MSG = "{\"innerDesc\":\"no carrier network\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public boolean initialized;
    public b_2 authThemeConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        initialized = true;
        listener.getInitStatus(NO_CARRIER, NO_CARRIER_MSG);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(NO_CARRIER, NO_CARRIER_MSG);
    }

    public void setAuthThemeConfig(b_2 portrait, b_2 landscape) {
        // The landscape config is dropped; the SDK keeps it for landscape screens.
        authThemeConfig = portrait;
    }

    public void setActionListener(ActionListner listener) {
    }

    public void openLoginAuth(boolean finishOnAuth, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(NO_CARRIER, NO_CARRIER_MSG);
    }
}
