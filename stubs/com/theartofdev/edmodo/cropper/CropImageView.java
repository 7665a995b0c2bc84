// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView, with the names
// its callers use: a View that shows the picture fitted in it with the crop window outlined. The
// window is the whole picture, or, once a(x, y) fixes an aspect ratio, the largest centred window of
// that ratio. setImageUriAsync loads the picture (turned upright by its EXIF) on a worker thread;
// a(degrees) rotates it; a(uri) crops to the window and saves a JPEG to the uri on the worker, then
// calls the OnCropImageCompleteListener on the main thread, with a result whose uri is null when the
// crop could not be saved, as the library's failed crop has.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the library's view, this one has no touch handling, so the crop window cannot be moved or
 * resized. setAutoZoomEnabled also ignores its flag, while the library zooms in on a small crop
 * window when the flag is on.
 */
public class CropImageView extends View {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /** Longest side a picture is loaded at. */
    private static final int MAX_SIZE = 2048;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Paint framePaint = new Paint();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int aspectRatioX;
    private int aspectRatioY;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The window always covers the picture or its centred part, so there is nothing to zoom to. */
    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        Context context = getContext();
        worker.execute(() -> {
            try {
                Bitmap loaded = decode(context, uri);
                onMain(() -> {
                    bitmap = loaded;
                    invalidate();
                });
            } catch (IOException e) {
                Log.e("CropImageView", "picture not loaded: " + uri, e);
            }
        });
    }

    /** Rotates the picture by the degrees, clockwise when positive. */
    public void a(int degrees) {
        if (bitmap != null) {
            bitmap = rotate(bitmap, degrees);
            invalidate();
        }
    }

    /** Fixes the crop window's aspect ratio. */
    public void a(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    /** Crops to the window and saves it as JPEG to the uri, then tells the listener. */
    public void a(Uri saveUri) {
        if (bitmap == null) {
            return;
        }
        Rect window = cropWindow();
        Bitmap cropped = Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
        Context context = getContext();
        worker.execute(() -> {
            try (OutputStream out = "file".equals(saveUri.getScheme())
                    ? new FileOutputStream(saveUri.getPath())
                    : context.getContentResolver().openOutputStream(saveUri)) {
                if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("not writable: " + saveUri);
                }
            } catch (IOException e) {
                Log.e("CropImageView", "crop not saved", e);
                complete(null);
                return;
            }
            complete(saveUri);
        });
    }

    /** Tells the listener on the main thread; a crop not saved has no uri. */
    private void complete(Uri uri) {
        onMain(() -> {
            if (listener != null) {
                listener.onCropImageComplete(this, new CropResult(uri));
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, null);
        RectF frame = new RectF(cropWindow());
        matrix.mapRect(frame);
        canvas.drawRect(frame, framePaint);
    }

    private Rect cropWindow() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    private static Bitmap rotate(Bitmap source, int degrees) {
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longest / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(context, uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("not a picture: " + uri);
        }
        int degrees;
        try (InputStream in = open(context, uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        return degrees == 0 ? decoded : rotate(decoded, degrees);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return in;
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
