/*
 * Sets up the process at startup: it records itself as a shared instance, then starts the
 * third-party SDKs and the X5 web engine. onCreate first stores this object through Companion into
 * a Delegates.notNull property, so getApp and the delayed Umeng task can read it later. Reading
 * that property before it is stored throws. initSdks always pre-initialises Umeng. AppInitializer,
 * Shanyan login and the full Umeng init run only when privacy was agreed, and the Umeng init is
 * posted 3 seconds later on the calling thread's looper.
 */
package com.velmetia.paizhaofanyi;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.ui.toast.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;
import com.velmetia.paizhaofanyi.util.AppInitializer;
import com.velmetia.paizhaofanyi.util.LaunchTiming;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public final class BApp extends Application {

    public static final Companion companion = new Companion(null);

    private static final ReadWriteProperty<Object, BApp> appScope = Delegates.INSTANCE.notNull();

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before anything calls getApp, because the notNull delegate throws
        // IllegalStateException when it is read while still unset.
        Companion.setInstance(companion, this);
        ToastUtils.init(this);
        initSdks(PrivacyPrefs.isPrivacyAgreed());

        HashMap<String, Object> map = new HashMap();
        //x5内核初始化接口
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before initX5Environment, so the engine starts with these
        // loader options.
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, new X5InitCallback());
    }

   public static final class X5InitCallback implements QbSdk.PreInitCallback {
        X5InitCallback() {
        }

    @Override
        public void onViewInitFinished(boolean initResult) {
            Log.e("BApp", "x5初始化结果====" + initResult);
        }

        @Override
        public void onCoreInitFinished() {
            Log.e("BApp", "========onCoreInitFinished===");

        }
    };

    public static final BApp getApp() {
        return companion.getInstance();
    }

    public final void initSdks(boolean privacyAgreed) {
        UMConfigure.preInit(this, null, null);
        if (privacyAgreed) {
            AppInitializer.getInstance(this).init();
            initShanyan(this);
            Looper looper = Looper.myLooper();
            // onCreate runs on the main thread, so Looper.myLooper() is the main looper here and
            // the Runnable runs there about 3000 ms later.
            new Handler(looper).postDelayed(DelayedUmengInit.INSTANCE, 3000);
        }
    }

    private final void initShanyan(Context context) {
        // The callback keeps this start time so it can measure how long Shanyan init took.
        long startTime = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new ShanyanInitCallback(startTime));
    }

    static final class DelayedUmengInit implements Runnable {
        public static final DelayedUmengInit INSTANCE = new DelayedUmengInit();

        @Override
        public final void run() {
            // This reads the stored instance, which onCreate stores before initSdks can post this
            // task.
            UMConfigure.init(BApp.companion.getInstance(), 1, null);
        }
    }

    public static final class Companion {

        static final KProperty<?>[] PROPERTIES = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Companion.class, "instance", "getInstance()Lcom/velmetia/paizhaofanyi/BApp;", 0))};

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public static final void setInstance(Companion companion, BApp instance) {
            companion.storeInstance(instance);
        }

        public final BApp getInstance() {
            return loadInstance();

        }

        private void storeInstance(BApp instance) {
            // PROPERTIES[0] is only the descriptor passed to the delegate; the value lives in the
            // single static appScope, so every Companion call sees the same BApp.
            BApp.getScope().setValue(BApp.companion, PROPERTIES[0], instance);
        }

        private BApp loadInstance() {
            return (BApp) BApp.getScope().getValue(BApp.companion, PROPERTIES[0]);
        }

    }

    public static final ReadWriteProperty<Object, BApp> getScope() {
        return appScope;
    }

    static final class ShanyanInitCallback implements InitListener {
        final long startTime;

        @Override
        public final void getInitStatus(int code, String result) {
            // This is the elapsed milliseconds since initShanyan. For example, a start at 1000 and
            // a callback at 1350 stores 350, whatever code reports.
            LaunchTiming.initDuration = System.currentTimeMillis() - this.startTime;
            Log.e("BApp", "初始化： code==" + code + "   result==" + result);
        }

        ShanyanInitCallback(long startTime) {
            this.startTime = startTime;
        }
    }

}
