/*
 * XUser holds the login session (token, account id and flags), stored as Gson JSON in
 * KeyValueStore under "user_info". Being signed in means that entry exists: hasLogin, getToken and
 * getAccountId all read it again on each call and treat a missing entry as logged out or empty.
 * reloadAccountId asks BManager for a new account id based on the phone number in the stored
 * UserProfile, and writes the result back into the stored session.
 */
package com.velmetia.paizhaofanyi.entity;

import com.google.gson.Gson;
import com.velmetia.paizhaofanyi.network.BManager;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.RxDisposableCollection;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.KeyValueStore;
import com.ui.toast.ToastUtils;

import java.io.Serializable;

public class XUser implements Serializable {
    private static final String KEY = "user_info";
    public String token;
    public String accountId;
    public String isNew;
    public String syncStatus;

    /**
     * Returns "" instead of null both when no user is stored and when the stored accountId is
     * null, so callers can concatenate it directly.
     */
    public static String getAccountId() {
        XUser user = read();
        if (user == null) {
            return "";
        }
        return user.accountId != null ? user.accountId : "";
    }

    public static String getToken() {
        XUser user = read();
        if (user == null) {
            return "";
        }
        return user.token != null ? user.token : "";
    }

    /**
     * The default "" deserializes to null, which is how the other methods detect that nobody is
     * logged in.
     */
    public static XUser read() {
        String userJson = (String) KeyValueStore.getInstance().get(KEY, "");
        return new Gson().fromJson(userJson, XUser.class);
    }

    public static void save(XUser user) {
        if (user == null) {
            return;
        }
        KeyValueStore.getInstance().put(KEY, new Gson().toJson(user));
    }

    /**
     * True only when a stored user exists; the token is not checked.
     */
    public static boolean hasLogin() {
        XUser user = read();
        return user != null;
    }

    public static boolean clear() {
        return KeyValueStore.getInstance().remove(KEY);
    }

    /**
     * Sends the profile's mobile, or "" with no profile, and writes the returned id only into a
     * user that is still stored, so a logout during the request is not undone. Errors are shown as
     * a toast.
     */
    public static void reloadAccountId() {
        UserProfile profile = UserProfile.read();
        String phone = profile == null ? "" : profile.mobile;

        BManager bManager = BManager.instance();
        RxDisposableCollection disposables = new RxDisposableCollection();
        bManager.getNewAccountId(phone)
                .subscribe(new RequestObserver<String>(disposables) {
                    @Override
                    public void onNext(String accountId) {
                        XUser user = XUser.read();
                        if (user != null) {
                            user.accountId = accountId;
                            XUser.save(user);
                        }
                    }

                    @Override
                    public void onError(UserReadableException e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
