/*
 * Walks from the profile screen into settings and checks the version text, cache size and
 * clearing, the app-details permission Intent and logout. A 4096-byte file in the cache directory
 * sets the size shown. Logout is checked in the stored user and profile, and again on the profile
 * screen once it resumes. Before each test the profile is cleared and the user 13800000041 is
 * signed in.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    @Before
    public void signIn() {
        UserProfile.clear();
        TestBackend.signIn("13800000041");
    }

    @Test
    public void showsVersionClearsCacheAndLogsOut() throws Exception {
        // The file sits in a subfolder, so clearing has to remove nested content for the exists
        // check to pass.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class).setup();
        // The profile loads asynchronously; waiting makes sure it is stored before the test moves
        // on.
        waitFor(() -> UserProfile.read() != null);
        TestBackend.pause();
        profile.get().findViewById(R.id.tv_setting).performClick();
        Intent settingIntent = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        // Pausing and stopping the profile puts it behind settings, so restart().resume() later
        // runs its return path.
        profile.pause().stop();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        assertEquals("当前版本：1.0.0", ((TextView) setting.findViewById(R.id.tv_version_name)).getText().toString());
        TextView cache = setting.findViewById(R.id.tv_cache);
        // Both sides use Formatter.formatFileSize, so the check does not depend on locale units.
        assertEquals(Formatter.formatFileSize(setting, 4096), cache.getText().toString());
        setting.findViewById(R.id.layout_clear_mem).performClick();
        assertFalse(cached.exists());
        assertEquals(Formatter.formatFileSize(setting, 0), cache.getText().toString());

        setting.findViewById(R.id.tv_permission_setting).performClick();
        Intent permissions = shadowOf(setting).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permissions.getAction());
        // The Intent opens the system details page for this app's own package.
        assertEquals("package:" + setting.getPackageName(), permissions.getData().toString());

        setting.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the confirmation dialog tagged "SettingActivity" be added before it
        // is looked up.
        DialogFragment ask = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("SettingActivity");
        ask.getView().findViewById(R.id.tv_ok).performClick();
        // Logout finishes asynchronously; the screen finishing marks it done, after which both
        // user and profile are cleared.
        waitFor(setting::isFinishing);
        assertFalse(XUser.hasLogin());
        assertNull(UserProfile.read());

        // Back on the profile, signed out.
        profile.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the profile shows the sign-in prompt and hides the mobile number.
        assertEquals(View.VISIBLE, profile.get().findViewById(R.id.tv_click_login).getVisibility());
        assertEquals(View.GONE, profile.get().findViewById(R.id.tv_mobile).getVisibility());
    }
}
