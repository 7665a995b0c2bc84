/*
 * Shows the signed-in profile from the local UserProfile cache and keeps it in step with the
 * server. On each resume it draws the cached profile at once, then fetches the account and redraws
 * from the answer. Edits run as chained screens. The avatar goes from picker or camera to crop,
 * then upload, then editAccountInfo. The nickname goes to the edit screen, then editAccountInfo.
 * Results come back through onActivityResult, routed by request code, and the cache is written
 * only after the server accepts a change.
 */
package com.velmetia.paizhaofanyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.UserInfoBinding;
import com.velmetia.paizhaofanyi.dialog.AccountCancelDialogFragment;
import com.velmetia.paizhaofanyi.dialog.SelectAvatarDialog;
import com.velmetia.paizhaofanyi.entity.AccountCancelInfo;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.PictureEngineProvider;

import java.util.List;

/**
 * The signed-in user's details: the avatar (picked, cropped and uploaded), the nickname, the
 * masked mobile and the way to account cancellation. Each change is saved to the server and shown
 * from the profile it answers with.
 */
public final class UserInfoActivity extends BaseActivity {
    /**
     * Single holder of the start helper; callers write UserInfoActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion();
    private static final String TAG = "UserInfoActivity";
    /**
     * Request codes that onActivityResult uses to tell each returning screen apart, so they must
     * all differ.
     */
    private static final int REQUEST_ALBUM = 188;
    private static final int REQUEST_CAPTURE = 189;
    private static final int REQUEST_CROP = 190;
    private static final int REQUEST_NICKNAME = 191;
    private UserInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated before super.onCreate runs, so getContentView already has a root if it is asked
        // for one during that call.
        binding = UserInfoBinding.inflate(getLayoutInflater());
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
        // Draws the cached profile first so the screen fills at once, then refreshes from the
        // server; being in onResume, this also runs again after returning from the picker, crop
        // and nickname screens.
        showProfile();
        loadProfile();
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.layoutAvatar.setOnClickListener(v -> selectAvatar());
        binding.layoutNickname.setOnClickListener(v -> {
            // The cache is read at tap time, so the edit screen starts from the latest saved
            // nickname, or from an empty string when nothing is cached.
            UserProfile profile = UserProfile.read();
            Intent intent = new Intent(this, EditNicknameActivity.class);
            intent.putExtra("nickname", profile == null ? "" : profile.nickname);
            startActivityForResult(intent, REQUEST_NICKNAME);
        });
        binding.tvAccountCancellation.setOnClickListener(v -> openAccountCancellation());
    }

    private void showProfile() {
        UserProfile profile = UserProfile.read();
        // With no cached profile the views keep whatever the layout gives them.
        if (profile == null) {
            return;
        }
        // Circle-cropped; if the headImg load fails, the default avatar is drawn instead.
        Glide.with(this).load(profile.headImg).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.ic_def_avatar).into(binding.ivAvatar);
        binding.tvNickname.setText(profile.nickname);
        binding.tvMobile.setText(profile.mobileEncrypt());
    }

    private void loadProfile() {
        // A failure only shows a toast, and the cached values stay on screen.
        apiManager.getAccountInfo(XUser.getAccountId()).subscribe(new RequestObserver<UserProfile>(getCompositeDisposable()) {
            @Override
            public void onNext(UserProfile profile) {
                // Saved before showProfile because showProfile reads the cache, not this argument.
                UserProfile.save(profile);
                showProfile();
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "getAccountInfo onComplete");
            }

            @Override
            public void onError(UserReadableException e) {
                ToastUtils.show(e.message);
            }
        });
    }

    // forResult(int) has an overload on androidx.activity's ActivityResultLauncher, newer than the
    // androidx.activity served here; the three-int form starts the same screen.
    private void selectAvatar() {
        SelectAvatarDialog dialog = SelectAvatarDialog.newInstance();
        dialog.setListener(new SelectAvatarDialog.SelectAvatarListener() {
            @Override
            public void onAlbum() {
                PictureSelector.create(UserInfoActivity.this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                        .imageEngine(PictureEngineProvider.getInstance()).isCamera(false).forResult(REQUEST_ALBUM, 0, 0);
            }

            @Override
            public void onCapture() {
                PictureSelector.create(UserInfoActivity.this).openCamera(PictureMimeType.ofImage())
                        .imageEngine(PictureEngineProvider.getInstance()).forResult(REQUEST_CAPTURE, 0, 0);
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, crop or edit, or a result with no Intent, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM || requestCode == REQUEST_CAPTURE) {
            // Only the first item is used, which matches the single selection mode of the album
            // picker.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && !result.isEmpty()) {
                Intent intent = new Intent(this, CropAvatarActivity.class);
                // The crop screen gets the picked file's path under file_path and hands its
                // cropped file back under the same key, which is read in the REQUEST_CROP branch.
                intent.putExtra("file_path", result.get(0).getRealPath());
                startActivityForResult(intent, REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            // The crop result starts the upload, and uploadAvatar chains it into editAccountInfo.
            uploadAvatar(data.getStringExtra("file_path"));
        } else if (requestCode == REQUEST_NICKNAME) {
            // The whole cached profile is sent with only the nickname changed, so the other fields
            // keep their cached values. With no cache, a fresh UserProfile carries just the
            // nickname.
            UserProfile profile = currentProfile();
            profile.nickname = data.getStringExtra("nickname");
            saveProfile(profile);
        }
    }

    /**
     * Gives the edit paths a profile to change even when nothing is cached, so they never work on
     * null.
     */
    private UserProfile currentProfile() {
        UserProfile profile = UserProfile.read();
        return profile == null ? new UserProfile() : profile;
    }

    private void uploadAvatar(String path) {
        // The loading view covers the upload request only; it is hidden on the upload's completion
        // or error, not after the save that follows.
        showLoading();
        apiManager.uploadFile(path, "avatar").subscribe(new RequestObserver<String>(getCompositeDisposable()) {
            @Override
            public void onNext(String url) {
                // The returned URL becomes headImg, and the profile goes through saveProfile, so
                // the cache changes only once the server accepts the edit.
                UserProfile profile = currentProfile();
                profile.headImg = url;
                saveProfile(profile);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(UserReadableException e) {
                hideLoading();
                ToastUtils.show(e.message);
            }
        });
    }

    private void saveProfile(UserProfile profile) {
        // Used by both the avatar edit and the nickname edit.
        apiManager.editAccountInfo(profile).subscribe(new RequestObserver<Boolean>(getCompositeDisposable()) {
            @Override
            public void onNext(Boolean result) {
                // A false answer neither writes the cache nor redraws, so the screen keeps the old
                // values.
                if (result) {
                    UserProfile.save(profile);
                    showProfile();
                }
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "editAccountInfo onComplete");
            }

            @Override
            public void onError(UserReadableException e) {
                ToastUtils.show(e.message);
            }
        });
    }

    /**
     * As on the help screen: with no pending request the notice dialog applies, otherwise the
     * pending request is shown.
     */
    private void openAccountCancellation() {
        apiManager.getCancelApplyInfo().subscribe(new RequestObserver<AccountCancelInfo>(getCompositeDisposable()) {
            @Override
            public void onNext(AccountCancelInfo info) {
                // Any other status, including null, shows the notice dialog instead.
                if ("APPLY".equals(info.status)) {
                    startActivity(new Intent(UserInfoActivity.this, AccountCancelActivity.class));
                } else {
                    AccountCancelDialogFragment.newInstance().show(getSupportFragmentManager(), TAG);
                }
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "getCancelApplyInfo onComplete");
            }

            @Override
            public void onError(UserReadableException e) {
                ToastUtils.show(e.message);
            }
        });
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, UserInfoActivity.class));
        }
    }
}
