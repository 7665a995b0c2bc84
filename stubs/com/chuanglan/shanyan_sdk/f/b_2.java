// Stand-in for the Shanyan one-key login SDK's auth page config and its builder (sign-in service,
// not rebuilt), under the names the app calls them by. The auth page never opens here, so the
// builder only keeps the custom view it is given.
package com.chuanglan.shanyan_sdk.f;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public final class b_2 {

    public View customView;

    public static final class a_2 {
        private final b_2 config = new b_2();

        public a_2 a(String text) { return this; }
        public a_2 a(boolean flag) { return this; }
        public a_2 b(boolean flag) { return this; }
        public a_2 c(boolean flag) { return this; }
        public a_2 d(boolean flag) { return this; }
        public a_2 a(Drawable drawable) { return this; }
        public a_2 b(Drawable drawable) { return this; }
        public a_2 a(int value) { return this; }
        public a_2 b(int value) { return this; }
        public a_2 c(int value) { return this; }
        public a_2 d(int value) { return this; }
        public a_2 a(int first, int second) { return this; }
        public a_2 b(int first, int second) { return this; }
        public a_2 a(String name, String url) { return this; }
        public a_2 b(String name, String url) { return this; }
        public a_2 a(String s1, String s2, String s3, String s4, String s5) { return this; }

        public a_2 a(View view, boolean finishOnClick, boolean landscape, ShanYanCustomInterface listener) {
            config.customView = view;
            return this;
        }

        public b_2 a() {
            return config;
        }
    }
}
