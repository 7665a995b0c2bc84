/*
 * Robolectric tests of the photo translation screen. Native graphics and a fixed 360x720 dp screen
 * give views real sizes and positions. Tests switch modes with the radio buttons and check control
 * visibility through assertControls. Language pickers are driven by taking the started for-result
 * intent, building the picker, and passing its result back with receiveResult. The album test
 * feeds a PictureSelector result and follows it to the crop screen. The pick-word test draws a
 * JPEG whose text sits under the pick frame, hands it to the camera, and waits for the backend
 * translation.
 */
package com.velmetia.paizhaofanyi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraShots;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.entity.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The photo translation screen: modes, languages, flash, the album, the free-trial gate and pick-word translation. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class TranslateCaptureActivityTest {

    /**
     * Builds the activity and takes it through its start-up lifecycle to resumed.
     */
    private static TranslateCaptureActivity open() {
        return Robolectric.buildActivity(TranslateCaptureActivity.class).setup().get();
    }

    @Test
    public void eachModeShowsItsControlsAndFlashToggles() {
        TranslateCaptureActivity activity = open();
        CameraView camera = activity.findViewById(R.id.camera);
        View pick = activity.findViewById(R.id.layout_rect);
        // The default mode shows both language labels, the shutter and the album, hides the
        // translate button, and keeps the pick frame off screen.
        assertControls(activity, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        assertFalse(pick.isShown());

        // Pick-word mode swaps the shutter and album for the translate button, turns the grid off,
        // and shows the pick frame.
        activity.findViewById(R.id.rb_word_selection_translation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertControls(activity, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        assertEquals(Grid.OFF, camera.getGrid());
        assertTrue(pick.isShown());

        activity.findViewById(R.id.rb_photo_literacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This mode sets the language labels to INVISIBLE rather than GONE, so they keep their
        // layout space, and it draws a 3x3 grid.
        assertControls(activity, View.INVISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        assertEquals(Grid.DRAW_3X3, camera.getGrid());
        assertFalse(pick.isShown());

        // Flash toggles between OFF and TORCH, and the off and on icons swap visibility with each
        // press.
        assertEquals(Flash.OFF, camera.getFlash());
        activity.findViewById(R.id.iv_flash_off).performClick();
        assertEquals(Flash.TORCH, camera.getFlash());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_flash_off).getVisibility());
        activity.findViewById(R.id.iv_flash_on).performClick();
        assertEquals(Flash.OFF, camera.getFlash());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_flash_off).getVisibility());
    }

    /**
     * Both language labels must match the one language visibility passed in.
     */
    private static void assertControls(Activity activity, int language, int shutter, int translate, int album) {
        assertEquals(language, activity.findViewById(R.id.tv_source_language).getVisibility());
        assertEquals(language, activity.findViewById(R.id.tv_target_language).getVisibility());
        assertEquals(shutter, activity.findViewById(R.id.iv_shutter).getVisibility());
        assertEquals(translate, activity.findViewById(R.id.tv_translate).getVisibility());
        assertEquals(album, activity.findViewById(R.id.iv_photo_album).getVisibility());
    }

    @Test
    public void swapAndTheLanguagePickersSetTheLanguages() {
        TranslateCaptureActivity activity = open();
        TextView source = activity.findViewById(R.id.tv_source_language);
        TextView target = activity.findViewById(R.id.tv_target_language);
        assertEquals("自动检测", source.getText().toString());
        assertEquals("英语", target.getText().toString());

        // Swapping exchanges the labels: 自动检测 becomes the target and 英语 becomes the source.
        activity.findViewById(R.id.iv_reverse).performClick();
        assertEquals("英语", source.getText().toString());
        assertEquals("自动检测", target.getText().toString());

        activity.findViewById(R.id.tv_target_language).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectLanguageActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The target picker uses request code 101 with trans_type 21. The source picker below uses
        // 100 with 20, and the activity tells the results apart by these codes.
        assertEquals(101, picker.requestCode);
        assertEquals(21, picker.intent.getIntExtra("trans_type", 0));

        // The picker's common list: tap 日语.
        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class, picker.intent).setup().get();
        RecyclerView common = select.findViewById(R.id.common_recycler_view);
        // Exact 1080x1920 specs make the list lay out its rows, so child 2, the 日语 row, can be
        // clicked.
        common.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        common.layout(0, 0, 1080, 1920);
        common.getChildAt(2).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results between activities, so the picker's result code and
        // intent are passed back by hand.
        shadowOf(activity).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("日语", target.getText().toString());
        assertEquals("英语", source.getText().toString());

        activity.findViewById(R.id.tv_source_language).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        assertEquals(20, picker.intent.getIntExtra("trans_type", 0));
        // The source picker is handed the current source language, which is en after the swap.
        assertEquals("en", ((Language) picker.intent.getParcelableExtra("language")).getCode());
        // A cancelled picker leaves the languages as they are.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("英语", source.getText().toString());
    }

    @Test
    public void thePictureFromTheAlbumGoesToTheCropScreenInTheChosenMode() throws IOException {
        TranslateCaptureActivity activity = open();
        // The mode is chosen before the album opens, because the crop screen receives the mode
        // that is active when the picture comes back.
        activity.findViewById(R.id.rb_photo_literacy).performClick();
        activity.findViewById(R.id.iv_photo_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(188, album.requestCode);

        // CropActivityTest.picture supplies the image file whose path must reach the crop screen
        // unchanged.
        File picture = CropActivityTest.picture(600, 300, "HELLO");
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // PictureSelector.putIntentResult builds the same result intent the album library returns
        // for the chosen media.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // 100 ms of virtual time lets the posted step that starts the crop screen run.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getPath(), crop.getStringExtra("file_path"));
        // This mode reaches the crop screen as trans_capture_type 1, together with the en target
        // language.
        assertEquals(1, crop.getIntExtra("trans_capture_type", 0));
        assertEquals("en", ((Language) crop.getParcelableExtra("language_to")).getCode());
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        assertEquals(View.VISIBLE, cropScreen.findViewById(R.id.tv_recognize).getVisibility());
    }

    @Test
    public void pickWordRecognisesTheFrameAndTranslatesItsFirstLineThenTheFreeUseIsSpent() {
        TranslateCaptureActivity activity = open();
        activity.findViewById(R.id.rb_word_selection_translation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_translate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag TranslateCaptureA is the VIP offer. Its absence here shows the day's free
        // pick-word use was still available.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TranslateCaptureA"));

        // The camera takes a picture at twice the screen's size with a word under the pick frame.
        View screen = activity.findViewById(R.id.layout_pick);
        View frame = activity.findViewById(R.id.layout_rect);
        // The picture is twice the view's size, and the canvas is scaled by 2 so drawing uses
        // screen coordinates. The activity must therefore map the frame into picture pixels: for
        // example, a frame left edge at 40 px on screen becomes 80 px in the picture.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth() * 2, screen.getHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(2, 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(frame.getHeight() * 0.6f);
        // HELLO's baseline sits a quarter of the frame height above the frame bottom, with text
        // 0.6 frame heights tall, so it falls inside the frame. WORLD sits a full frame height
        // below the frame, outside it, so only HELLO should be recognised.
        canvas.drawText("HELLO", frame.getLeft() + 20, frame.getBottom() - frame.getHeight() * 0.25f, paint);
        canvas.drawText("WORLD", frame.getLeft() + 20, frame.getBottom() + frame.getHeight(), paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // Hands the JPEG bytes and their pixel size to the camera view in place of a real capture.
        CameraShots.take(activity.findViewById(R.id.camera), jpeg.toByteArray(), bitmap.getWidth(), bitmap.getHeight());
        // Recognition and translation are asynchronous. The clear button appearing marks the
        // finished result panel.
        TestBackend.waitFor(() -> activity.findViewById(R.id.tv_clear).getVisibility() == View.VISIBLE);

        assertEquals("HELLO", ((TextView) activity.findViewById(R.id.tv_result_source)).getText().toString());
        assertEquals("[en] HELLO", ((TextView) activity.findViewById(R.id.tv_result_dst)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_translate).getVisibility());
        // The last request the backend received goes from auto to en, because the source label was
        // never changed from 自动检测.
        BackendServer.Translation sent = BackendServer.translations().get(BackendServer.translations().size() - 1);
        assertEquals("auto", sent.from);
        assertEquals("en", sent.to);

        activity.findViewById(R.id.tv_view_more).performClick();
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslateTextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("HELLO", text.getStringExtra("src_text"));
        // View more opens text translation with the recognised text and trans_type 10.
        assertEquals(10, text.getIntExtra("trans_type", 0));

        // Clearing hides the result panel and brings back the translate button for another shot.
        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_result).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_translate).getVisibility());

        // The day's free pick-word use is spent: the next shot asks to become VIP.
        activity.findViewById(R.id.tv_translate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TranslateCaptureA"));
    }
}
