/*
 * Runs the home screen: it holds the chosen source and target language pair, hosts the
 * text-translation history, and sends each feature button to its screen after a permission check.
 * Each button sets mode and calls checkPermission, which either opens the screen through
 * openSelectedMode or asks EasyPermissions for that mode's permissions. Once those are granted,
 * the annotated checkPermission runs again and opens the screen. The language pair moves between
 * these fields and the values stored in AppUtils, and onResume reloads it. The screen also checks
 * for an app update on create and refreshes the logged-in user's profile on every resume.
 */
package com.velmetia.paizhaofanyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.activity.SelectLanguageActivity;
import com.velmetia.paizhaofanyi.activity.TranslateCaptureActivity;
import com.velmetia.paizhaofanyi.activity.TranslateDialogActivity;
import com.velmetia.paizhaofanyi.activity.TranslateDocActivity;
import com.velmetia.paizhaofanyi.activity.TranslateTextActivity;
import com.velmetia.paizhaofanyi.activity.UserProfileActivity;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.MainBinding;
import com.velmetia.paizhaofanyi.entity.AppBaseInfo;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.fragment.TransTextHistoryFragment;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.LoginHelper;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

import java.util.Arrays;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public final class MainActivity extends BaseActivity {
    private MainBinding binding;
    /**
     * mode holds the selected feature as one of the mode constants. It starts at 0, which equals
     * modeTextInput, and is read again when a permission grant or the settings screen returns.
     */
    private int mode;
    private int modeTextInput;
    private final int modeVoiceInput = 1;
    private final int modeCapture = 2;
    private final int modeDialog = 3;
    private final int modeDocument = 4;
    /**
     * Each array is the permission set for a group of modes; getPermissionsForMode picks one by
     * the current mode.
     */
    private final String[] cameraPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private final String[] audioPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"};
    private final String[] defaultPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE"};
    // The stored pair (LanguageManager's defaults until one is stored): bindClickListeners saves
    // these fields before onResume reads the pair back.
    private Language sourceLanguage = AppUtils.INSTANCE.getTextFromLanguage();
    private Language targetLanguage = AppUtils.INSTANCE.getTextToLanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is set before super.onCreate, since getContentView returns its root and would
        // fail if called while binding is still null.
        this.binding = MainBinding.inflate(this.getLayoutInflater());
        super.onCreate(savedInstanceState);
        this.bindClickListeners();
        this.checkVersion();
    }

    private final void checkVersion() {
        // The update dialog appears only when the response has versionInfoVo. Errors and
        // completion do nothing, and the subscription is tracked in getDisposables.
        this.getApiManager().checkVersion().subscribe(new RequestObserver<AppBaseInfo>(this.getDisposables()) {
            @Override
            public void onNext(AppBaseInfo info) {
                if (info.versionInfoVo != null) {
                    info.versionInfoVo.showDialogOrNot(MainActivity.this);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(UserReadableException ex) {
            }
        });
    }

    private final void bindClickListeners() {
        binding.ivReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // There is no check for 'auto' here, because updateLanguageViews disables this
                // button while the source is 'auto', so automatic detection can never be swapped
                // into the target.
                Language language = MainActivity.this.sourceLanguage;
                MainActivity.this.sourceLanguage = MainActivity.this.targetLanguage;
                MainActivity.this.targetLanguage = language;
                MainActivity.this.updateLanguageViews();
            }
        });
        binding.layoutSourceLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // trans_type 0 marks the source side, with request 100. onActivityResult picks the
                // field to set from the returned trans_type, not from the request code.
                Intent intent = new Intent(MainActivity.this, SelectLanguageActivity.class);
                intent.putExtra("language", MainActivity.this.sourceLanguage);
                intent.putExtra("trans_type", 0);
                MainActivity.this.startActivityForResult(intent, 100);
            }
        });
        binding.layoutTargetLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // trans_type 1 marks the target side, with request 101.
                Intent intent = new Intent(MainActivity.this, SelectLanguageActivity.class);
                intent.putExtra("language", MainActivity.this.targetLanguage);
                intent.putExtra("trans_type", 1);
                MainActivity.this.startActivityForResult(intent, 101);
            }
        });
        binding.tvInputWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.mode = MainActivity.this.modeTextInput;
                MainActivity.this.checkPermission();
            }
        });
        binding.ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.mode = MainActivity.this.modeVoiceInput;
                MainActivity.this.checkPermission();
            }
        });
        binding.tvTransCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.mode = MainActivity.this.modeCapture;
                MainActivity.this.checkPermission();
            }
        });
        binding.tvTransDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.mode = MainActivity.this.modeDialog;
                MainActivity.this.checkPermission();

            }
        });
        binding.tvTransDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Document translation needs a login. A logged-out tap only starts one-key login
                // and leaves mode unchanged, so the user taps again after signing in.
                if (!XUser.hasLogin()) {
                    MainActivity.this.startQuickLogin();
                    return;
                }
                MainActivity.this.mode = MainActivity.this.modeDocument;
                MainActivity.this.checkPermission();
            }
        });
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserProfileActivity.Companion.start(MainActivity.this);
            }
        });
        this.updateLanguageViews();
        // Hosts the history list with argument 0 in R.id.container, unless a recreated activity
        // (a rotation) already has the restored one there.
        if (this.getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, TransTextHistoryFragment.Companion.newInstance(0)).commit();
        }
    }

    /**
     * This runs after every language change and on resume, and saves the pair to AppUtils each
     * time, so the next onResume reads back what is shown.
     */
    private final void updateLanguageViews() {
        binding.tvSourceLanguage.setText(this.sourceLanguage.getName());
        binding.tvTargetLanguage.setText(this.targetLanguage.getName());
        // Swapping is allowed only when the source is a concrete language. For example, source
        // code 'auto' disables ivReverse and any other code enables it.
        binding.ivReverse.setEnabled(!Intrinsics.areEqual(this.sourceLanguage.getCode(), "auto"));
        AppUtils.INSTANCE.setTextFromLanguage(this.sourceLanguage);
        AppUtils.INSTANCE.setTextToLanguage(this.targetLanguage);
    }

    private final void startQuickLogin() {
        LoginHelper loginHelper = new LoginHelper();
        loginHelper.oneKeyLogin(this, new LoginHelper.LoginListener() {
            @Override
            public void quickLoginFailed() {
            }

            @Override
            public void quickLoginSuccess() {
                // After a successful one-key login the profile is fetched at once instead of
                // waiting for the next onResume.
                MainActivity.this.refreshUserProfile();
            }

            @Override
            public void manualLogin() {
            }
        });
    }

    private final void refreshUserProfile() {
        if (XUser.hasLogin()) {
            this.fetchUserProfile();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pair is reloaded here so a change stored through AppUtils while this screen was
        // hidden shows up. refreshUserProfile then fetches again only while logged in.
        this.sourceLanguage = AppUtils.INSTANCE.getTextFromLanguage();
        this.targetLanguage = AppUtils.INSTANCE.getTextToLanguage();
        this.updateLanguageViews();
        this.refreshUserProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data != null) {
            switch (requestCode) {
                case 100:
                case 101: {
                    // trans_type defaults to 1, so a result without it updates the target. A
                    // missing language becomes an empty Language so updateLanguageViews never
                    // calls getName on null. Any other trans_type sets nothing but still redraws.
                    int transType = data.getIntExtra("trans_type", 1);
                    Language language = data.getParcelableExtra("language");
                    if (transType == 0) {
                        if (language == null) {
                            language = new Language();
                        }

                        this.sourceLanguage = language;
                    } else if (transType == 1) {
                        if (language == null) {
                            language = new Language();
                        }

                        this.targetLanguage = language;
                    }

                    this.updateLanguageViews();
                    return;
                }
                // EasyPermissions uses this request code when returning from the app settings
                // screen; the mode is opened then, without rechecking permissions.
                case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE: {
                    this.openSelectedMode();
                    break;
                }
            }
        }
    }

    private final void startTranslateText(int mode) {
        // The mode code and the current language pair go to TranslateTextActivity, with an empty
        // initial text.
        TranslateTextActivity.Companion.start(this, this.sourceLanguage, this.targetLanguage, mode, "");
    }

    private final void openCapture() {
        TranslateCaptureActivity.Companion.start(this);
    }

    private final void openDialog() {
        TranslateDialogActivity.Companion.startActivity(this);
    }

    private final void openDocument() {
        TranslateDocActivity.Companion.start(this);
    }

    private final boolean hasPermissionsForMode() {
        String[] permissions = this.getPermissionsForMode();
        // Arrays.copyOf passes a fresh copy of the mode's permission array to the varargs check.
        return EasyPermissions.hasPermissions(this, Arrays.copyOf(permissions, permissions.length));
    }

    /**
     * EasyPermissions calls this method again once every permission in request 123 is granted. On
     * that second pass hasPermissionsForMode is true, so the selected mode opens.
     */
    @AfterPermissionGranted(123)
    private final void checkPermission() {
        String[] permissions;
        if (this.hasPermissionsForMode()) {
            this.openSelectedMode();
        } else {
            permissions = this.getPermissionsForMode();
            EasyPermissions.requestPermissions(this, "APP需要相应的权限，这些需要权限授予", 123, Arrays.copyOf(permissions, permissions.length));
        }
    }

    private final String[] getPermissionsForMode() {
        // Capture gets camera plus storage; text, voice and dialog get audioPermissions; document
        // mode falls through to defaultPermissions. For example, mode 2 returns cameraPermissions.
        return this.mode == this.modeCapture ? this.cameraPermissions : (this.mode == this.modeTextInput || this.mode == this.modeVoiceInput || this.mode == this.modeDialog ? this.audioPermissions : this.defaultPermissions);
    }

    public StatusBarHeightView initStatusBar() {
        return binding.getRoot();
    }

    @Override
    public View getContentView() {
        return this.initStatusBar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions route request 123 back to the annotated
        // checkPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private final void openSelectedMode() {
        // Text and voice input share one screen, told apart by 10 and 11; a mode outside the five
        // constants opens nothing.
        if (this.mode == this.modeTextInput) {
            this.startTranslateText(10);
        } else if (this.mode == this.modeVoiceInput) {
            this.startTranslateText(11);
        } else if (this.mode == this.modeDialog) {
            this.openDialog();
        } else if (this.mode == this.modeCapture) {
            this.openCapture();
        } else if (this.mode == this.modeDocument) {
            this.openDocument();
        }
    }

    private final void fetchUserProfile() {
        this.getApiManager().getAccountInfo(XUser.getAccountId()).subscribe(new RequestObserver(this.getDisposables()) {
            @Override
            public void onNext(Object value) {
                // The observer is raw-typed, so the value is cast here, and a value of any other
                // type would throw ClassCastException.
                saveProfile((UserProfile) value);
            }

            public void saveProfile(UserProfile userProfile) {
                Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
                Log.d("CropActivity", "onNext");
                UserProfile.save(userProfile);
            }

            @Override
            public void onComplete() {
                Log.d("CropActivity", "onComplete");

            }

            @Override
            public void onError(UserReadableException ex) {
                Intrinsics.checkParameterIsNotNull(ex, "ex");
                Log.d("CropActivity", "onError");
                String errorCode = ex.errorCode;
                Intrinsics.checkExpressionValueIsNotNull(errorCode, "ex.errorCode");
                // Errors whose code starts with "9990" are not shown to the user; any other code
                // shows the message. For example, "99901" stays silent and "10001" shows a toast.
                if (!StringsKt.startsWith(errorCode, "9990", false)) {
                    ToastUtils.show(ex.message);
                }
            }
        });
    }
}
