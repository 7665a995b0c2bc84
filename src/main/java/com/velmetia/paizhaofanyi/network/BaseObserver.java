/*
 * Adapts RxJava's onError so that subclasses receive every failure as a UserReadableException,
 * wrapping any other throwable with code -2 and its original message.
 */
package com.velmetia.paizhaofanyi.network;

import android.content.Context;

import io.reactivex.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    private final Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    public abstract void onError(UserReadableException e);

    @Override
    public void onError(Throwable e) {
        if (e instanceof UserReadableException) {
            onErrorShow((UserReadableException) e);
        } else {
            onErrorShow(new UserReadableException("-2", e.getMessage()));
        }
        e.printStackTrace();
    }

    public void onErrorShow(UserReadableException e) {
        // The static type selects the abstract onError(UserReadableException) overload, so this
        // does not loop back into onError(Throwable).
        onError(e);
    }
}
