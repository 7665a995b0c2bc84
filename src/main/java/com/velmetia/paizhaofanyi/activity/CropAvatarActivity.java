package com.velmetia.paizhaofanyi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ui.toast.ToastUtils;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.ActivityCropAvatarBinding;
import com.velmetia.paizhaofanyi.util.FileUtils;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Crops a local image to a square and returns the cropped file's path to the caller under the
 * "file_path" extra.
 */
public final class CropAvatarActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {
    public static final Companion companion = new Companion(null);
    private ActivityCropAvatarBinding binding;

    @Override
    public View getContentView() {
        return initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before super.onCreate, which calls getContentView and so reads
        // binding.
        ActivityCropAvatarBinding inflate = ActivityCropAvatarBinding.inflate(getLayoutInflater());
        binding = inflate;
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public StatusBarHeightView initStatusBar() {
        ActivityCropAvatarBinding activityCropAvatarBinding = binding;
        StatusBarHeightView root = activityCropAvatarBinding.getRoot();
        return root;
    }

    private final void setupViews() {
        ActivityCropAvatarBinding activityCropAvatarBinding = binding;
        activityCropAvatarBinding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropAvatarActivity.this.finish();
            }
        });
        // A missing "file_path" extra makes requireNonNull below throw, so callers must always
        // supply it.
        String stringExtra = getIntent().getStringExtra("file_path");
        ActivityCropAvatarBinding activityCropAvatarBinding2 = binding;
        CropImageView cropImageView = activityCropAvatarBinding2.cropImageView;
        cropImageView.setAutoZoomEnabled(true);
        ActivityCropAvatarBinding activityCropAvatarBinding3 = binding;
        // Fixes the crop frame to a 1:1 aspect ratio.
        activityCropAvatarBinding3.cropImageView.a(1, 1);
        ActivityCropAvatarBinding activityCropAvatarBinding4 = binding;
        Objects.requireNonNull(stringExtra);
        activityCropAvatarBinding4.cropImageView.setImageUriAsync(Uri.fromFile(new File(stringExtra)));
        ActivityCropAvatarBinding activityCropAvatarBinding5 = binding;
        // Registered before any crop can start, so every crop result reaches onCropImageComplete.
        activityCropAvatarBinding5.cropImageView.setOnCropImageCompleteListener(this);
        ActivityCropAvatarBinding activityCropAvatarBinding6 = binding;
        activityCropAvatarBinding6.completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setOutputFile();
            }
        });
    }

    // Crops into a new timestamped file; the result arrives in onCropImageComplete.
    private final void setOutputFile() {
        FileUtils instance = FileUtils.INSTANCE;
        // Using the current millisecond time as the name gives each crop its own file, for example
        // 1700000000000.jpg.
        String cropFilePath = instance.getCropFilePath(String.valueOf(System.currentTimeMillis()) + ".jpg");
        ActivityCropAvatarBinding activityCropAvatarBinding = binding;
        activityCropAvatarBinding.cropImageView.a(Uri.fromFile(new File(cropFilePath)));
    }

    @Override
    public void onCropImageComplete(CropImageView cropImageView, CropImageView.CropResult result) {
        // A failed crop (the file not written) has no uri: it is reported and the screen stays, so
        // the user can crop again or cancel.
        if (result.getUri() == null) {
            ToastUtils.show("裁剪失败，请重试");
            return;
        }
        Log.d("CropAvatarActivity", result.getUri().toString());
        Uri uri = result.getUri();
        String path = uri.getPath();
        Intent intent = new Intent();
        intent.putExtra("file_path", path);
        // -1 is Activity.RESULT_OK; the path is the file the crop was written to, not the source
        // image.
        setResult(-1, intent);
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
