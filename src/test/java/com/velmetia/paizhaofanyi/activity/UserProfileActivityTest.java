/*
 * Drives UserProfileActivity under Robolectric through the signed-out, signed-in, member and
 * logged-out states, checking which views show and which screen each row starts. Each state is set
 * up on the test backend or in XUser and UserProfile, and a pause and resume of the activity then
 * makes the screen show it. setUp clears both stored user objects so no sign-in carries over from
 * another test. The open helper clicks a view and returns the intent that click started, or null
 * when it started nothing.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import backend.BackendServer;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(AppTestRunner.class)
public class UserProfileActivityTest {
    /**
     * The masked form expected later keeps the first three and last four digits and stars the
     * middle four: 13800000051 becomes 138****0051.
     */
    private static final String MOBILE = "13800000051";

    @Before
    public void setUp() {
        // Both stores are cleared before each test, so the screen always starts signed out
        // whatever an earlier test saved.
        XUser.clear();
        UserProfile.clear();
    }

    private static TextView text(ActivityController<UserProfileActivity> profile, int id) {
        // The view is looked up on the controller's current activity each time, so it follows that
        // instance across pause and resume.
        return profile.get().findViewById(id);
    }

    private static Intent open(ActivityController<UserProfileActivity> profile, int row) throws Exception {
        TestBackend.pause();
        profile.get().findViewById(row).performClick();
        // Idling lets work posted by the click run first; getNextStartedActivity also removes the
        // intent it returns, so each open call sees only what its own click started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(profile.get()).getNextStartedActivity();
    }

    @Test
    public void showsSignInStateMembershipAndOpensItsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class).setup();

        // Signed out: "click to log in" asks for sign-in, which falls back to the SMS screen.
        assertEquals(View.VISIBLE, text(profile, R.id.tv_click_login).getVisibility());
        assertEquals(View.GONE, text(profile, R.id.tv_mobile).getVisibility());
        // Signed out, the login text starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), open(profile, R.id.tv_click_login).getComponent().getClassName());

        // Signed in: the masked mobile and the offer to join.
        BackendServer.Session session = TestBackend.signIn(MOBILE);
        // Signing in changes only the backend and stored session, so the activity is cycled
        // through pause and resume and the test then waits for the masked number to appear.
        profile.pause().resume();
        waitFor(() -> "138****0051".equals(text(profile, R.id.tv_mobile).getText().toString()));
        assertEquals(View.GONE, text(profile, R.id.tv_click_login).getVisibility());
        assertEquals(profile.get().getString(R.string.click_open_vip), text(profile, R.id.tv_desc).getText().toString());
        text(profile, R.id.tv_desc).performClick();
        Intent vip = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // The join offer opens VipActivity with result_type 0, while the document-card row below
        // passes 1; these select the two tabs VipActivityTest opens.
        assertEquals(0, vip.getIntExtra("result_type", -1));

        // A month's membership bought: its expiry date.
        TestBackend.buy(session.accountId, "100000000040");
        profile.pause().resume();
        // The expected date is derived from the expiry the backend stored for this account,
        // formatted as yyyy-MM-dd in the default time zone, so the test does not depend on the buy
        // date.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(BackendServer.account(MOBILE).vipExpireAt));
        waitFor(() -> ("会员有效期至" + expiry).equals(text(profile, R.id.tv_desc).getText().toString()));
        assertEquals(View.VISIBLE, profile.get().findViewById(R.id.iv_vip_flower).getVisibility());

        assertEquals(1, open(profile, R.id.tv_doc_card).getIntExtra("result_type", -1));
        assertEquals(HelperActivity.class.getName(), open(profile, R.id.tv_helper_feedback).getComponent().getClassName());
        // The rating row opens a market URI built from the application's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), open(profile, R.id.tv_comment).getData().toString());

        // Customer service copies the WeChat id; there is no WeChat here.
        open(profile, R.id.tv_contact_service);
        // The customer-service dialog is shown under the tag "UserProfileActivity".
        DialogFragment service = (DialogFragment) profile.get().getSupportFragmentManager().findFragmentByTag("UserProfileActivity");
        assertNotNull(service);
        service.getView().findViewById(R.id.layout_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens even though WeChat cannot be opened, so the clipboard holds the id
        // while the latest toast reports the missing app.
        assertEquals("example_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("请检查是否安装微信", ShadowToast.getTextOfLatestToast());

        // Logged out, as the settings screen does: no VIP flower,
        XUser.clear();
        UserProfile.clear();
        // The same pause and resume cycle makes the cleared state show: the login text returns and
        // the membership flower is hidden.
        profile.pause().resume();
        assertEquals(View.VISIBLE, text(profile, R.id.tv_click_login).getVisibility());
        // With no signed-in user the avatar click starts nothing, so open returns null.
        assertEquals(View.GONE, profile.get().findViewById(R.id.iv_vip_flower).getVisibility());
        // and the avatar opens no user info.
        assertNull(open(profile, R.id.iv_avatar));
    }
}
