/*
 * Version carries update information from the server and drives the in-app upgrade prompt.
 * showDialogOrNot turns the dotted version string into an integer via intVersion, compares it with
 * the installed version code and a version cached in PrivacyPrefs, and calls upgrade to show an
 * UpgradeDialog. The dialog's callbacks open linkUrl in a browser or finish the activity.
 * goToAppMarket tries the store app matching MARKET_PKG_NAME_YINGYONGBAO and otherwise opens a
 * fixed web page. The object is Parcelable so UpgradeDialog can receive it.
 */
package com.velmetia.paizhaofanyi.entity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.velmetia.paizhaofanyi.BApp;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;
import com.velmetia.paizhaofanyi.dialog.UpgradeDialog;
import com.velmetia.paizhaofanyi.util.AppInfo;
import com.velmetia.paizhaofanyi.util.BrowserLauncher;

import java.util.List;

public class Version implements Parcelable {
    public String content;
    public String extra;
    public boolean forceUp;
    public String linkUrl;
    public String marketFlag;
    public String mdConfig;
    public String pwcixo;
    public String title;
    public String version;

    /**
     * Shows the dialog with tag "Version" and then attaches callbacks: upgrade opens linkUrl in a
     * browser, next does nothing, and finish closes the given activity.
     */
    public void upgrade(FragmentActivity activity) {
        UpgradeDialog dialog = UpgradeDialog.newInstance(this);
        dialog.show(activity.getSupportFragmentManager(), "Version");
        dialog.setListener(new UpgradeDialog.UpgradeListener() {
            @Override
            public void upgrade() {
                BrowserLauncher.openUrl(activity, linkUrl);
            }

            @Override
            public void next() {}

            public void finish() {
                activity.finish();
            }
        });
    }

    /**
     * Shows the prompt only when the server version is newer than the installed version code; a
     * forced update always shows, otherwise it is skipped once the cached version equals the new
     * one. Example: "1.2.3" gives 123, installed code 120, cached 123, forceUp false, so nothing
     * shows.
     */
    public void showDialogOrNot(FragmentActivity activity) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        try {
            // An unparsable version gives -1, which never exceeds a non-negative version code, so
            // no dialog appears.
            int newVersion = intVersion();
            int appVersion = (int) AppInfo.getVersionCode(BApp.getApp());
            int cacheVersion = PrivacyPrefs.getVersion();
            if (newVersion > appVersion) {
                if (forceUp) {
                    upgrade(activity);
                } else if (cacheVersion != newVersion) {
                    upgrade(activity);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a bad context, only prints a stack trace and shows no dialog.
            e.printStackTrace();
        }
    }

    public void goToAppMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

            // 优先选择应用宝市场，其次走网页。
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ResolveInfo info = list.get(i);
                    String pkgName = info.activityInfo.packageName;
                    if (pkgName.toLowerCase().equals(Version.MARKET_PKG_NAME_YINGYONGBAO)) {
                        Intent in = new Intent(Intent.ACTION_VIEW, uri);
                        // Setting an explicit component forces that store's activity instead of
                        // letting the system show a chooser.
                        in.setComponent(new ComponentName(pkgName, info.activityInfo.name));
                        context.startActivity(in);
                        return;
                    }
                }
            }

            // 没有找到对应的应用市场或者跳转失败
            goToYingYongBaoWeb(context);
        } catch (Exception e) {
            e.printStackTrace();
            goToYingYongBaoWeb(context);
        }
    }

    /**
     * 去网页版应用宝
     */
    public void goToYingYongBaoWeb(Context context) {
        try {
            Uri uri = Uri.parse(WEB_YINGYONGBAO_MARKET_URL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips every dot and parses what remains, e.g. "2.0.1" becomes 201; a null or non-numeric
     * version returns -1.
     */
    public int intVersion() {
        int result = -1;
        try {
            String intVersion = version.replaceAll("\\.", "");
            result = Integer.parseInt(intVersion);
        } catch (Exception e) {
            result = -1;
        }

        return result;
    }

    /**
     * App store package names; goToAppMarket compares installed stores against
     * MARKET_PKG_NAME_YINGYONGBAO.
     */
    private static final String MARKET_PKG_NAME_HUAWEI = "com.huawei.appmarket";
    private static final String MARKET_PKG_NAME_VIVO = "com.bbk.appstore";
    private static final String MARKET_PKG_NAME_OPPO = "com.oppo.market";
    private static final String MARKET_PKG_NAME_MEIZU = "com.meizu.mstore";
    private static final String MARKET_PKG_NAME_ANZHI = "cn.goapk.market";
    private static final String MARKET_PKG_NAME_MI = "com.xiaomi.market";
    private static final String MARKET_PKG_NAME_360 = "com.qihoo.appstore";
    private static final String MARKET_PKG_NAME_SOUGOU = "com.sougou.androidtool";
    private static final String MARKET_PKG_NAME_BAIDU = "com.baidu.appsearch";
    private static final String MARKET_PKG_NAME_YINGYONGBAO = "com.tencent.android.qqdownloader";
    private static final String MARKET_PKG_NAME_LIQU = "com.liqucn.android";
    private static final String WEB_YINGYONGBAO_MARKET_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.dk.collage";

    public Version() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match Version(Parcel); forceUp is written as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.extra);
        dest.writeByte(this.forceUp ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkUrl);
        dest.writeString(this.marketFlag);
        dest.writeString(this.mdConfig);
        dest.writeString(this.pwcixo);
        dest.writeString(this.title);
        dest.writeString(this.version);
    }

    /**
     * Reads fields in the same order they were written; any nonzero byte restores forceUp as true.
     */
    protected Version(Parcel in) {
        this.content = in.readString();
        this.extra = in.readString();
        this.forceUp = in.readByte() != 0;
        this.linkUrl = in.readString();
        this.marketFlag = in.readString();
        this.mdConfig = in.readString();
        this.pwcixo = in.readString();
        this.title = in.readString();
        this.version = in.readString();
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };
}
