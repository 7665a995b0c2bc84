/*
 * Drives the main activity under Robolectric against an in-process backend, one scenario per test.
 * The scenarios are sign-in, avatar upload and sign-out; choosing and swapping the translation
 * languages; and the drawer, membership labels and leaving the app. Each test starts the screen
 * through open, which may first grant the four runtime permissions. The click and text helpers
 * make every tap drain the main looper before anything is asserted. Sign-in and language pickers
 * are built as separate activities from the intents the main screen starts, and their results are
 * handed back by hand. After each test the preferences of both SpUtils classes are emptied.
 */
package com.velmetia.paizhaofanyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SPUtils;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.ui.activity.about.AboutUsActivity;
import com.velmetia.paizhaofanyi.ui.activity.help.HelpAndFeedbackActivity;
import com.velmetia.paizhaofanyi.ui.activity.login.LoginActivity;
import com.velmetia.paizhaofanyi.ui.activity.translate_record.TranslateRecordActivity;
import com.velmetia.paizhaofanyi.ui.activity.translate_set.TranslateSetActivity;
import com.velmetia.paizhaofanyi.ui.activity.vip.VipActivity;
import com.velmetia.paizhaofanyi.ui.language.RootLanActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;
import com.velmetia.paizhaofanyi.widget.AppExitDialog;
import com.velmetia.paizhaofanyi.widget.LoginAndExitDialog;
import com.velmetia.paizhaofanyi.widget.VipPayDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The older version's main screen: its account header, language pickers and drawer. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {
    /**
     * Replaced on each open. Pausing and resuming through it makes the screen show what SpUtils
     * currently holds, which the tests check after changing stored values.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** SpUtils outlives the test's app within the sandbox: empty what the screen stored. */
    @After
    public void reset() {
        // Runs what the last click left queued (ButterKnife takes clicks again only after it).
        shadowOf(Looper.getMainLooper()).idle();
        ((SharedPreferences) ReflectionHelpers.getField(SpUtils.getInstance(), "sp")).edit().clear().commit();
        // The app's SpUtils is emptied through its private sp field, which wipes every key instead
        // of listing them, and commit writes it at once. The picture library's show_permission
        // flag is removed too, since it would otherwise carry into the next test.
        SPUtils.getInstance().remove("show_permission");
    }

    @Test
    public void signInShowsThePhoneTheAvatarIsUploadedAndSignOutClearsIt() throws IOException {
        // Opened with permissions granted, so no permission notice is laid over the screen.
        open(true);
        assertEquals("未登录", text(R.id.tv_username));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_main_login).getVisibility());

        click(R.id.iv_main_login);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric starts no activity by itself, so the sign-in screen is built from the intent
        // the main screen started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        String mobile = "13800000121";
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.tv_get_code).performClick();
        // The code request finishes asynchronously, so the test polls until the backend holds a
        // code for this number.
        TestBackend.waitFor(() -> BackendServer.lastCode(mobile) != null);
        // A mistyped code is refused and signs no one in.
        ((EditText) login.findViewById(R.id.et_code)).setText("0");
        login.findViewById(R.id.tv_login).performClick();
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpUtils.getInstance().isLogin());
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.et_code)).setText(BackendServer.lastCode(mobile));
        login.findViewById(R.id.tv_login).performClick();
        // A successful sign-in finishes the sign-in screen. Pausing and resuming then makes the
        // main screen read the stored account again.
        TestBackend.waitFor(login::isFinishing);
        controller.pause().resume();
        assertEquals(mobile, text(R.id.tv_username));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_main_login).getVisibility());
        // A fresh account is not a member, so the membership badge stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ic_head_vip).getVisibility());

        // The avatar: the picker's cropped picture is uploaded and set on the account.
        click(R.id.iv_header);
        // Only the package prefix of the picture library's picker is checked.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File picture = File.createTempFile("head", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 20 by 20 PNG is written, so the upload has a picture that can be decoded.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        // Calling the static result listener directly delivers one picture whose cut path is the
        // temp file, as if the picker had returned a crop.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        TestBackend.waitFor(() -> !BackendServer.account(mobile).headImg.isEmpty());
        // The avatar stored locally must equal the one the backend recorded for this mobile.
        assertEquals(SpUtils.getInstance().getUserImg(), BackendServer.account(mobile).headImg);

        click(R.id.rl_login);
        // Signing out first asks through a LoginAndExitDialog, and tv_confirm agrees.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof LoginAndExitDialog);
        ask.findViewById(R.id.tv_confirm).performClick();
        // Sign-out finishes asynchronously, so the test waits for the header label to change back.
        TestBackend.waitFor(() -> "未登录".equals(text(R.id.tv_username)));
        assertFalse(SpUtils.getInstance().isLogin());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_main_login).getVisibility());
    }

    @Test
    public void languagesArePickedMembersOnlyBeyondChineseAndEnglishAndSwapped() {
        open(true);
        // With nothing stored, the defaults are Chinese on the left and English on the right.
        assertEquals("zh", SpUtils.getInstance().getString(MyConstant.LEFT_EN_LANGUAGE));
        assertEquals("en", SpUtils.getInstance().getString(MyConstant.RIGHT_EN_LANGUAGE));

        // The left label starts the source picker with request code 888, and the right label
        // starts the target picker with 999.
        RootLanActivity picker = pick(R.id.tv_left, 888, "选择源语言");
        // Japanese is locked for a free user: it offers membership instead.
        View japanese = row(picker, 2);
        // In the picker's list, position 2 is Japanese and position 1 is English; the assertions
        // rely on this order.
        assertEquals(View.VISIBLE, japanese.findViewById(R.id.iv_lock).getVisibility());
        japanese.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipPayDialog);
        assertFalse(picker.isFinishing());
        // Runs what the locked row's tap left queued before the next row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        row(picker, 1).performClick();
        // The picker's answer updates the left label and both stored forms of the language: the
        // Chinese name and the code.
        returnTo(picker);
        assertEquals("英文", text(R.id.tv_left));
        assertEquals("英文", SpUtils.getInstance().getString(MyConstant.LEFT_CH_LANGUAGE));
        assertEquals("en", SpUtils.getInstance().getString(MyConstant.LEFT_EN_LANGUAGE));

        // With PAY_ORDER_NO true the user counts as a member, so Japanese shows no lock and can be
        // chosen.
        SpUtils.getInstance().setBoolean(MyConstant.PAY_ORDER_NO, true);
        picker = pick(R.id.tv_right, 999, "选择目标语言");
        japanese = row(picker, 2);
        assertEquals(View.GONE, japanese.findViewById(R.id.iv_lock).getVisibility());
        japanese.performClick();
        returnTo(picker);
        assertEquals("日语", text(R.id.tv_right));
        // Japanese is stored under the code jp.
        assertEquals("jp", SpUtils.getInstance().getString(MyConstant.RIGHT_EN_LANGUAGE));

        // The swap slides the two labels across and stores them on their new sides.
        controller.windowFocusChanged(true);
        click(R.id.iv_switch);
        // Advances the clock past the swap animation before the stored sides are read.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        assertEquals("jp", SpUtils.getInstance().getString(MyConstant.LEFT_EN_LANGUAGE));
        assertEquals("日语", SpUtils.getInstance().getString(MyConstant.LEFT_CH_LANGUAGE));
        assertEquals("en", SpUtils.getInstance().getString(MyConstant.RIGHT_EN_LANGUAGE));
        // The view now on the left opens the source picker.
        pick(R.id.tv_right, 999, "选择源语言");

        // Started again, the screen keeps the pair picked.
        open(true);
        // A new activity reads the swapped pair back from SpUtils, because the @After clear only
        // runs after the whole test.
        assertEquals("日语", text(R.id.tv_left));
        assertEquals("英文", text(R.id.tv_right));
        assertEquals("jp", SpUtils.getInstance().getString(MyConstant.LEFT_EN_LANGUAGE));
    }

    @Test
    public void drawerOpensItsScreensMembershipShowsAndBackAsksBeforeLeaving() {
        // Without the permissions the notice comes first, once, and asks for them on agreement.
        open(false);
        // Without the permissions, the first dialog shown is the permission notice.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("权限申请", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        notice.findViewById(R.id.tv_sure).performClick();
        // Agreeing requests the same four permissions that open(true) would grant.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // Clears what the first screen started and showed, so the second open is checked on its
        // own.
        shadowOf(activity).clearNextStartedActivities();
        ShadowDialog.reset();
        open(false);
        // The notice is not shown again for the second screen.
        assertNull(ShadowDialog.getLatestDialog());

        // iv_set opens the drawer, and slide draws frames until its animation has run.
        click(R.id.iv_set);
        slide();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerVisible(activity.findViewById(R.id.rl_drawer)));
        // Each assertOpens consumes the launch it checks, so each item is checked against its own
        // launch only.
        assertOpens(R.id.rl_menu_gallery, TranslateSetActivity.class);
        assertOpens(R.id.rl_menu_tools, HelpAndFeedbackActivity.class);
        assertOpens(R.id.rl_menu_tools1, AboutUsActivity.class);
        assertOpens(R.id.iv_record, TranslateRecordActivity.class);
        assertOpens(R.id.rl_menu_home, VipActivity.class);
        click(R.id.rl_menu_slideshow);
        // This item starts no screen and only shows a toast.
        assertEquals("还在开发中~", ShadowToast.getTextOfLatestToast());
        click(R.id.setting);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings item opens the system app-details page for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // A member until a day, then a member for ever, whom the membership item no longer offers.
        SpUtils sp = SpUtils.getInstance();
        // A stored sign-in marker plus account info holding only a mobile number is enough for the
        // header to show that number.
        sp.setString(MyConstant.LOGIN_SUCCESS_DATA, "{}");
        sp.setString(MyConstant.USER_ACCOUNT_INFO, "{\"success\":true,\"result\":{\"mobile\":\"13800000122\"}}");
        sp.setBoolean(MyConstant.PAY_ORDER_NO, true);
        sp.setString(MyConstant.VIP_TYPE, "VIP");
        // Only the date part of the expiry is shown: 2030-05-01 10:00:00 becomes 2030-05-01到期.
        sp.setString(MyConstant.VIP_EXPIRE_TIME, "2030-05-01 10:00:00");
        controller.pause().resume();
        assertEquals("13800000122", text(R.id.tv_username));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_head_vip).getVisibility());
        assertEquals("2030-05-01到期", text(R.id.tv_describe));
        sp.setString(MyConstant.VIP_TYPE, "FOREVER_VIP");
        controller.pause().resume();
        assertEquals("永久会员", text(R.id.tv_describe));
        click(R.id.rl_menu_home);
        // For a lifetime member, the membership item starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back closes the open drawer first, then asks before leaving.
        activity.onBackPressed();
        // The first back press only closes the drawer; sliding lets it finish closing, and no exit
        // dialog has appeared yet.
        slide();
        assertFalse(drawer.isDrawerVisible(activity.findViewById(R.id.rl_drawer)));
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof AppExitDialog);
        // Cancelling dismisses the exit dialog and keeps the activity running.
        exit.findViewById(R.id.tv_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds and sets up a fresh MainActivity, replacing controller and activity. When permitted
     * is true, camera, audio and both storage permissions are granted first. Idling afterwards
     * runs whatever the screen posted while starting.
     */
    private void open(boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a language label and opens the picker it asks for. */
    private RootLanActivity pick(int label, int requestCode, String title) {
        // Returns the picker built from the started intent, after checking its request code and
        // title.
        click(label);
        // Takes the next activity started for a result, along with the request code it was started
        // with.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        RootLanActivity picker = Robolectric.buildActivity(RootLanActivity.class, asked.intent).setup().get();
        assertEquals(title, ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        return picker;
    }

    /**
     * Returns the item view at an adapter position. findViewHolderForAdapterPosition returns null
     * for a position that is not laid out, so such a call throws.
     */
    private static View row(RootLanActivity picker, int position) {
        RecyclerView list = picker.findViewById(R.id.rc_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the picker's answer back to the main screen. */
    private void returnTo(RootLanActivity picker) {
        // Choosing a language finishes the picker with RESULT_OK.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // receiveResult matches the picker's intent to the one the main screen started, recovers
        // that request code, and calls onActivityResult with the picker's result.
        shadowOf(activity).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric draws no frames: draw the screen for a second while the drawer slides. */
    private void slide() {
        // A 1 by 1 canvas is enough, since only the drawing passes matter, not the pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms come to roughly one second.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * getNextStartedActivity removes the launch it returns, so each call sees only the screen its
     * own click started.
     */
    private void assertOpens(int id, Class<?> screen) {
        click(id);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Drains the main looper after the tap, so work the click posted has run before any assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the current text of a TextView on the main screen.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
