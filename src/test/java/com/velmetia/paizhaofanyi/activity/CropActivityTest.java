/*
 * Opens CropActivity on JPEGs drawn here and follows recognise, translate and rotate through to
 * what the screen shows, what reaches the clipboard and what the backend received. Native graphics
 * mode makes the drawing real, which both the drawn text and the pixel check in open need. The
 * trans_capture_type extra picks the mode: 1 shows only recognise, 2 only translate.
 */
package com.velmetia.paizhaofanyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.util.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The crop screen: rotate, then recognise (literacy) or translate the picture it was given. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void translateCropsRecognisesAndShowsTheTranslationHoldingShowsTheSource() throws IOException {
        // One line of type on a 1000 by 300 picture, opened for translating.
        CropActivity activity = open(picture(1000, 300, "HELLO WORLD"), 2);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_recognize).getVisibility());

        activity.findViewById(R.id.tv_translate).performClick();
        // Done once the result bar has replaced the crop bar; the answer comes back over the
        // network on the main looper.
        TestBackend.waitFor(() -> activity.findViewById(R.id.layout_result_opt).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.layout_crop_opt).getVisibility());
        TextView dst = activity.findViewById(R.id.tv_result_dst);
        assertEquals("[zh] HELLO WORLD", dst.getText().toString());
        // The backend records each translation request; the last one is this screen's, with the
        // recognised text and the two language codes from the intent.
        BackendServer.Translation sent = BackendServer.translations().get(BackendServer.translations().size() - 1);
        assertEquals("HELLO WORLD", sent.q);
        assertEquals("en", sent.from);
        assertEquals("zh", sent.to);

        // Holding "view source" for half a second shows the source; lifting the finger the translation.
        View viewSource = activity.findViewById(R.id.tv_view_src);
        viewSource.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Six hundred milliseconds of looper time, past the half second the hold needs.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        TextView source = activity.findViewById(R.id.tv_result_source);
        assertEquals(View.VISIBLE, source.getVisibility());
        assertEquals("HELLO WORLD", source.getText().toString());
        assertEquals(View.GONE, dst.getVisibility());
        // The release needs no looper time: the translation shows again at once.
        viewSource.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.VISIBLE, dst.getVisibility());

        // Copy takes the shown translation, not the source.
        activity.findViewById(R.id.iv_copy).performClick();
        assertEquals("[zh] HELLO WORLD", clipboardText());
    }

    @Test
    public void recogniseShowsTheLinesInTheResultDialogAndRetakeClosesTheScreen() throws IOException {
        // Two lines of type, 240 pixels apart, so the recognised text comes back as two lines.
        CropActivity activity = open(picture(1000, 600, "HELLO", "WORLD"), 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_translate).getVisibility());

        activity.findViewById(R.id.tv_recognize).performClick();
        // The result dialog fragment carries the screen's class name as its tag and appears only
        // after the recognition answer arrives.
        TestBackend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CropActivity") != null);

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CropActivity");
        TextView result = dialog.getDialog().findViewById(R.id.tv_result);
        assertEquals("HELLO\nWORLD", result.getText().toString());
        dialog.getDialog().findViewById(R.id.tv_copy_result).performClick();
        assertEquals("HELLO\nWORLD", clipboardText());
        dialog.getDialog().findViewById(R.id.tv_rephotograph_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotateTurnsThePictureBeforeTheCropAndAPictureWithoutTextIsARecogniseError() throws IOException {
        // A blank 900 by 300 picture with nothing to recognise.
        CropActivity activity = open(picture(900, 300), 1);
        File cropDir = new File(activity.getCacheDir(), "crop");

        // Rotating before the crop turns the picture a quarter turn, so the single saved crop is
        // 300 wide and 900 high.
        activity.findViewById(R.id.iv_ic_rotate90).performClick();
        activity.findViewById(R.id.tv_recognize).performClick();
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);

        // A recognise that finds no text shows the error toast and no result dialog.
        assertEquals(activity.getString(R.string.text_recognize_error), toastText());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CropActivity"));
        // Exactly one crop file is written to the cache's crop folder for this recognise.
        File[] crops = cropDir.listFiles();
        assertEquals(1, crops.length);
        Bitmap crop;
        try (FileInputStream in = new FileInputStream(crops[0])) {
            crop = BitmapFactory.decodeStream(in);
        }
        assertEquals(300, crop.getWidth());
        assertEquals(900, crop.getHeight());
    }

    private static CropActivity open(File picture, int captureType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        intent.putExtra("file_path", picture.getPath());
        intent.putExtra("language_from", (Parcelable) LanguageManager.INSTANCE.getEnglishLanguage());
        intent.putExtra("language_to", (Parcelable) LanguageManager.INSTANCE.getChineseLanguage());
        intent.putExtra("trans_capture_type", captureType);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // The picture loads on the cropper's worker: wait until the cropper shows it.
        View cropper = activity.findViewById(R.id.cropImageView);
        // The snapshot takes the cropper's size as setup already laid it out; every picture here
        // has a white background, so a white centre pixel is taken to mean the picture is shown.
        Bitmap shown = Bitmap.createBitmap(cropper.getWidth(), cropper.getHeight(), Bitmap.Config.ARGB_8888);
        TestBackend.waitFor(() -> {
            cropper.draw(new Canvas(shown));
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.WHITE;
        });
        return activity;
    }

    /** A picture of a few words in large black type on white, one line per word group. */
    public static File picture(int width, int height, String... lines) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(120);
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at 180, 420, 660 and so on, so each line of 120-pixel type sits in
            // its own 240-pixel band starting 60 pixels in; 300 pixels of height hold one line,
            // and 600 hold two.
            canvas.drawText(lines[i], 60, 180 + i * 240, paint);
        }
        File file = File.createTempFile("picture", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, where the copy buttons put their text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String toastText() {
        // Reads the text from the toast's standard message view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
