/*
 * Splash screen that waits one second and then either goes straight to MainActivity, when privacy
 * consent is already stored, or shows a privacy dialog. The dialog's agree and disagree callbacks
 * save the choice, then continue into the app or close it. Each path into the app goes through
 * enterMain. That method starts a phone-info prefetch with InitResultCallback, launches
 * MainActivity and finishes the splash. After a fresh agreement, LaunchTask is posted to the main
 * handler, so SDK setup runs after the current callback returns. An EasyPermissions path also
 * reaches enterMain, once all listed permissions are granted or when the app-settings screen
 * returns.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.velmetia.paizhaofanyi.MainActivity;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.SplashBinding;
import com.velmetia.paizhaofanyi.dialog.PrivacyDialog;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public final class SplashActivity extends BaseActivity implements PrivacyDialog.PrivacyDialogListener {
    
    private SplashBinding binding;
    /**
     * One main-looper handler serves both the delayed consent check and the LaunchTask post, so
     * both run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The permissions are checked and requested together as a single set under RC_PERMISSIONS.
     */
    private final String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA","android.permission.RECORD_AUDIO","android.permission.READ_PHONE_STATE"};
    private static final int RC_PERMISSIONS = 123;
    /**
     * This is the request code of EasyPermissions' settings dialog, which onActivityResult matches
     * on.
     */
    private static final int RC_APP_SETTINGS = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
    private static final String TAG = "SplashActivity";
    
    @Override
    public View getContentView() {
        return getRootLayout();
    }
    
    @Override
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate, so getContentView can already return the
        // root should the base class ask for it during its own onCreate.
        binding = SplashBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        // Posted on the main looper, so the check runs on the UI thread 1000 ms after creation,
        // unless the screen was left (Back) or destroyed in the meantime.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    checkAgreementAndEnter();
                }
            }
        }, 1000L);
    }
    
    public StatusBarHeightView getRootLayout() {
        return binding.getRoot();
    }
    
    private void checkAgreementAndEnter() {
        if (PrivacyPrefs.isPrivacyAgreed()) {
            enterMain();
        } else {
            showPrivacyDialog();
        }
    }
    
    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
        privacyDialog.setListener(this);
        // commitAllowingStateLoss lets the dialog be added even if the delayed check fires after
        // the state was saved. In that case the dialog is not restored.
        getSupportFragmentManager().beginTransaction().add(privacyDialog, TAG).commitAllowingStateLoss();
    }
    
    @Override
    public void onAgree() {
        PrivacyPrefs.setPrivacyAgreed(true);
        enterMain();
        // enterMain has already called finish, but the handler is not tied to the activity's
        // lifetime, so LaunchTask still runs on a later turn of the main loop.
        mainHandler.post(LaunchTask.INSTANCE);
    }
    
    @Override
    public void onDisagree() {
        // The refusal is stored and the splash closes without ever reaching MainActivity.
        PrivacyPrefs.setPrivacyAgreed(false);
        finish();
    }
    
    private void enterMain() {
        // The prefetch is only started here; its result arrives later through InitResultCallback.
        OneKeyLoginManager.getInstance().getPhoneInfo(InitResultCallback.INSTANCE);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // to it.
        finish();
    }
    
    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    /**
     * EasyPermissions calls this again once every permission requested with RC_PERMISSIONS
     * is granted.
     */
    @AfterPermissionGranted(RC_PERMISSIONS)
    private void checkPermission() {
        if (hasPermissions()) {
            enterMain();
        } else {
            // While any permission is missing, the library shows the rationale string and asks
            // again under RC_PERMISSIONS.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location_contacts),
                    RC_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions find and run the @AfterPermissionGranted
        // method on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for RC_APP_SETTINGS continues to the main screen, whatever the resultCode.
        if (requestCode == RC_APP_SETTINGS) {
            enterMain();
        }
    }
}
