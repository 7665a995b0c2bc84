/*
 * Builds the settings screen from a view binding and connects each row to its action. onResume
 * refreshes the account rows and the cache size each time the screen comes back, and the clear row
 * empties the cache folder and then shows the new size. Logout asks for confirmation first, then
 * calls the server, and clears the stored user and profile only in the request's success callback.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.SettingBinding;
import com.velmetia.paizhaofanyi.dialog.ConfirmDialogFragment2;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.AppInfo;

import java.io.File;

import kotlin.Unit;

/**
 * Settings: the user's details, the protocol and privacy pages, the system's permission page, the
 * cache and its clearing, the version, and logging out.
 */
public final class SettingActivity extends BaseActivity {
    /**
     * Static holder through which callers reach start.
     */
    public static final Companion Companion = new Companion();
    private static final String TAG = "SettingActivity";
    private SettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate, so getContentView already has a root if
        // the base class asks for it during creation.
        binding = SettingBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details and logout need an account; they show only while one is signed in.
        int visibility = XUser.hasLogin() ? View.VISIBLE : View.GONE;
        binding.tvUserInfo.setVisibility(visibility);
        binding.tvLogout.setVisibility(visibility);
        // The size is measured again on every resume, so files written into the cache while the
        // screen was away show up.
        binding.tvCache.setText(Formatter.formatFileSize(this, sizeOf(getCacheDir())));
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvUserInfo.setOnClickListener(v -> UserInfoActivity.Companion.start(this));
        binding.tvUserProtocol.setOnClickListener(v -> PrivacyActivity.start(this, 0));
        binding.tvPrivacy.setOnClickListener(v -> PrivacyActivity.start(this, 1));
        // Opens the system's details page for this package, where the user can change its
        // permissions.
        binding.tvPermissionSetting.setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
        binding.layoutClearMem.setOnClickListener(v -> {
            delete(getCacheDir());
            // The size is measured again rather than set to zero, because files that could not be
            // deleted still count.
            binding.tvCache.setText(Formatter.formatFileSize(this, sizeOf(getCacheDir())));
            ToastUtils.show("缓存已清除");
        });
        binding.tvVersionName.setText(getString(R.string.format_version_name_zh, AppInfo.getVersionName()));
        binding.tvLogout.setOnClickListener(v -> {
            ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.companion.newInstance();
            // Logout starts only from inside the dialog's callback, so tapping the row alone never
            // signs out.
            dialog.setCallback(confirmed -> {
                logout();
                return Unit.INSTANCE;
            });
            dialog.show(getSupportFragmentManager(), TAG);
        });
    }

    private void logout() {
        apiManager.logout().subscribe(new RequestObserver<Boolean>(getCompositeDisposable()) {
            @Override
            public void onNext(Boolean result) {
                // Local account data is cleared only after the server answers and the screen then
                // closes; on error the user stays signed in and sees the message.
                XUser.clear();
                UserProfile.clear();
                finish();
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "logout onComplete");
            }

            @Override
            public void onError(UserReadableException e) {
                ToastUtils.show(e.message);
            }
        });
    }

    /**
     * Adds up the lengths of all files below a folder, recursing into subfolders: files of 100 and
     * 250 bytes plus a subfolder holding 50 give 400. A folder whose listFiles returns null counts
     * as 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Empties the folder, keeping the folder itself. */
    private static void delete(File dir) {
        // Subfolders are emptied before they are deleted, because File.delete fails on a non-empty
        // folder; failed deletions are ignored and those files stay in place.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    delete(child);
                }
                child.delete();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Lets callers open settings without building the intent themselves.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }
}
