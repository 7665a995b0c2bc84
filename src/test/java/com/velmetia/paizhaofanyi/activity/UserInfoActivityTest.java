/*
 * Follows the account details flow from the profile avatar to the info screen, through the
 * nickname editor, an album pick, a square crop and the avatar upload, and checks that the server
 * account and the locally saved profile agree. resultOf builds the child screen from the intent it
 * was started with, runs the given work on it, waits for it to finish and returns its OK result
 * for receiveResult. Native graphics mode lets bitmaps be encoded, cropped and decoded for real,
 * so the uploaded picture's size can be checked. A second test puts a plain file where the crop
 * folder goes, so saving the crop fails.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import backend.BackendServer;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.entity.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {
    /**
     * Used for both signing in and looking up the server account.
     */
    private static final String MOBILE = "13800000021";

    @Before
    public void signIn() {
        // Clearing the profile means the later wait for UserProfile.read only passes once this
        // test's screen has loaded it.
        UserProfile.clear();
        TestBackend.signIn(MOBILE);
    }

    /** Starts the screen the intent names, as Android would, and hands back what it answers. */
    private static Intent resultOf(Class<? extends Activity> type, Intent intent, java.util.function.Consumer<Activity> work) {
        // The intent must target the expected screen before that screen is built from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        work.accept(activity);
        // Finishing is awaited because the screen may answer only after asynchronous work; the
        // answer must be RESULT_OK.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void changesNicknameAndAvatarAndSeesThemBackFromTheServer() throws Exception {
        // The profile's avatar opens the details.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        waitFor(() -> UserProfile.read() != null);
        profile.findViewById(R.id.iv_avatar).performClick();
        Intent infoIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, infoIntent).setup().get();
        TextView mobile = info.findViewById(R.id.tv_mobile);
        // The mobile number is shown with its middle four digits masked, keeping the first three
        // and last four.
        waitFor(() -> "138****0021".equals(mobile.getText().toString()));

        // Nickname: an empty one is refused, a new one is saved and shown.
        info.findViewById(R.id.layout_nickname).performClick();
        Intent editIntent = shadowOf(info).getNextStartedActivity();
        Intent edited = resultOf(EditNicknameActivity.class, editIntent, edit -> {
            EditText field = edit.findViewById(R.id.et_nickname);
            // An empty nickname gets a toast and the editor stays open; only the non-empty one
            // finishes it.
            field.setText("");
            edit.findViewById(R.id.tv_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());
            field.setText("小明");
            edit.findViewById(R.id.tv_ok).performClick();
        });
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, edited);
        TextView nickname = info.findViewById(R.id.tv_nickname);
        waitFor(() -> "小明".equals(nickname.getText().toString()));
        // The new nickname is saved on the server account as well as shown.
        assertEquals("小明", BackendServer.account(MOBILE).nickname);

        // Avatar: album, then the square crop, uploaded and saved as the account's picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        // A 40 by 30 picture; the square crop keeps the shorter side, so the uploaded image is
        // expected to be 30 by 30.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.layout_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar sheet is shown under the activity's simple name as its tag.
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("UserInfoActivity");
        sheet.getView().findViewById(R.id.tv_select_from_photo_album).performClick();
        Intent albumIntent = shadowOf(info).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        // Path and real path both point at the written picture; putIntentResult packs the list as
        // the album's answer.
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        shadowOf(info).receiveResult(albumIntent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Intent cropIntent = shadowOf(info).getNextStartedActivity();
        // The crop screen receives the picked picture's path in the file_path extra.
        assertEquals(picture.getPath(), cropIntent.getStringExtra("file_path"));
        Intent cropped = resultOf(CropAvatarActivity.class, cropIntent, crop -> waitFor(() -> {
            // Tapped once the picture shows: the crop only runs on a loaded picture.
            crop.findViewById(R.id.tv_complete).performClick();
            return crop.isFinishing();
        }));
        shadowOf(info).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        // Both conditions are needed: the server must hold a new picture URL and the saved profile
        // must show the same one.
        waitFor(() -> !BackendServer.account(MOBILE).headImg.isEmpty() && UserProfile.read() != null
                && BackendServer.account(MOBILE).headImg.equals(UserProfile.read().headImg));
        String headImg = BackendServer.account(MOBILE).headImg;
        assertTrue(headImg, headImg.startsWith(BackendServer.baseUrl() + "/files/avatar/"));
        // The uploaded picture is fetched back from its URL to check its size.
        try (InputStream in = new URL(headImg).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(30, uploaded.getWidth());
            assertEquals(30, uploaded.getHeight());
        }
        // Saving the avatar keeps the nickname set earlier.
        assertEquals("小明", UserProfile.read().nickname);
    }

    @Test
    public void aCropThatCannotBeSavedIsReportedAndTheScreenStays() throws Exception {
        // A file where the crop folder should be: the crop cannot be written.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop").createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropAvatarActivity.class)
                .putExtra("file_path", CropActivityTest.picture(40, 30).getPath());
        CropAvatarActivity crop = Robolectric.buildActivity(CropAvatarActivity.class, intent).setup().get();
        // The tap is repeated until the failure toast shows, since cropping only runs once the
        // picture has loaded.
        waitFor(() -> {
            crop.findViewById(R.id.tv_complete).performClick();
            return "裁剪失败，请重试".equals(ShadowToast.getTextOfLatestToast());
        });
        // A failed save leaves the crop screen open.
        assertFalse(crop.isFinishing());
    }
}
