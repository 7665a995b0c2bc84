package com.velmetia.paizhaofanyi.ui;

import android.content.Context;

import java.io.File;

/**
 * Where the OCR camera saves the photo to be read.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        // Always the same name, so each new photo overwrites the previous one.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
