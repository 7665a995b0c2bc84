// Stand-in for the Baidu OCR UI's com.baidu.ocr.ui.camera.CameraActivity. There is no camera here:
// the screen "takes" the picture given to CameraActivity.setPicture(file), copying it to the
// KEY_OUTPUT_FILE_PATH it was started with, and returns RESULT_OK with the KEY_CONTENT_TYPE it got;
// with no picture given it returns RESULT_CANCELED, as a user leaving the camera does.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    private static File picture;

    /** The picture the camera sees from now on. */
    public static void setPicture(File file) {
        picture = file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (picture != null && output != null) {
            try {
                Files.copy(picture.toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
                Intent data = new Intent();
                data.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
                setResult(RESULT_OK, data);
            } catch (IOException e) {
                Log.e("CameraActivity", "picture not taken", e);
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
