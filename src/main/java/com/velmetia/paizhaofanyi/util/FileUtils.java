/*
 * Central place for the app's file locations. History lives under the internal files dir, while
 * audio, crop and picture files go in folders under the cache dir that are created on demand. The
 * class also saves bitmaps as JPEG into the picture folder and reads asset files as UTF-8 text.
 * Failures in those two helpers return null or "" rather than throwing.
 */
package com.velmetia.paizhaofanyi.util;

import android.graphics.Bitmap;

import com.velmetia.paizhaofanyi.BApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's file locations (history, audio, crops, cache) and small file helpers.
 */
public final class FileUtils {

    /**
     * The one shared instance callers use.
     */
    public static final FileUtils INSTANCE = new FileUtils();

    /**
     * Unlike the cache folders, this directory is not created here, so callers must create it
     * before writing to it.
     */
    public File getHistoryDir() {
        return new File(BApp.getApp().getFilesDir(), "history");
    }

    public String getAudioFilePath(String name) {
        return pathIn("audio", name);
    }

    public String getCropFilePath(String name) {
        return pathIn("crop", name);
    }

    public String getCachePath(String name) {
        return pathIn("picture", name);
    }

    /**
     * The name is the current millisecond count, so two calls in the same millisecond return the
     * same name and the second file overwrites the first.
     */
    public String createFileName() {
        return System.currentTimeMillis() + ".jpg";
    }

    /**
     * Writes the bitmap as a JPEG into the cache; null when it cannot be written.
     */
    public File saveBitmapToCache(Bitmap bitmap) {
        File file = new File(getCachePath(createFileName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes at JPEG quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public String readAssetText(String name) {
        try (InputStream in = BApp.getApp().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The asset is copied in 4096-byte chunks until read returns -1 at its end.
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset yields "".
            return "";
        }
    }

    private String pathIn(String dirName, String name) {
        File dir = new File(BApp.getApp().getCacheDir(), dirName);
        // Creates the folder if it is missing and leaves an existing one as is; the returned path
        // is never created as a file here.
        dir.mkdirs();
        return new File(dir, name).getPath();
    }
}
