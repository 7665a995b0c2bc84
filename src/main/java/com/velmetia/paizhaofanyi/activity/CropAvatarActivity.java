/*
 * Shows the image file named by the "file_path" extra in a crop view, and writes the crop to a new
 * file in the crop directory when the complete button is tapped. The crop view reports back
 * through onCropImageComplete. That method returns the written file's path under the same
 * "file_path" key with RESULT_OK, or shows a toast and keeps the screen open. The binding must
 * exist before super.onCreate, because getContentView reads it, and setupViews runs only after
 * both.
 */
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

public final class CropAvatarActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {
    /**
     * Has no members of its own; it is built once with a null marker, which the public constructor
     * ignores.
     */
    public static final Companion companion = new Companion(null);
    private ActivityCropAvatarBinding binding;

    @Override
    public View getContentView() {
        return initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because getContentView dereferences binding; if the base
        // class asks for the view any earlier, it gets a NullPointerException.
        binding = ActivityCropAvatarBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public StatusBarHeightView initStatusBar() {
        return binding.getRoot();
    }

    private final void setupViews() {
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropAvatarActivity.this.finish();
            }
        });
        String filePath = getIntent().getStringExtra("file_path");
        binding.cropImageView.setAutoZoomEnabled(true);
        binding.cropImageView.a(1, 1);
        // A missing extra fails here with a NullPointerException, before any image load starts.
        Objects.requireNonNull(filePath);
        binding.cropImageView.setImageUriAsync(Uri.fromFile(new File(filePath)));
        binding.cropImageView.setOnCropImageCompleteListener(this);
        binding.completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setOutputFile();
            }
        });
    }

    // Crops into a new timestamped file; the result arrives in onCropImageComplete.
    private final void setOutputFile() {
        // The name is the current millisecond count plus ".jpg", for example 1234 gives
        // "1234.jpg", so each tap targets a new file.
        String cropFilePath = FileUtils.INSTANCE.getCropFilePath(String.valueOf(System.currentTimeMillis()) + ".jpg");
        binding.cropImageView.a(Uri.fromFile(new File(cropFilePath)));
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
        // The uri comes from Uri.fromFile, so its path is a plain filesystem path that the caller
        // can open as a File.
        String path = uri.getPath();
        Intent intent = new Intent();
        intent.putExtra("file_path", path);
        // The path is the file the crop was written to, not the source
        // image.
        setResult(RESULT_OK, intent);
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only forwards to the private constructor; the argument is never read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
