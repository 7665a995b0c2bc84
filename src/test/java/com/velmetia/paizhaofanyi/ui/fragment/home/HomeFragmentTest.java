/*
 * Tests the translate panel in the main screen under Robolectric with native graphics. Text, photo
 * and voice input each go to BackendServer for translation, and the answer lands in the result
 * view, the clipboard, a landscape screen and the TranslateRecord table. Daily free counts in
 * SpUtils (photo and voice kept apart, two each, reset when the stored day changes) and the
 * PAY_ORDER_NO flag decide whether the camera or listener opens or a VipPayDialog is offered.
 * Helpers click then idle the main looper, run the camera round trip and answer permission
 * requests by hand.
 */
package com.velmetia.paizhaofanyi.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.speech.EventManager;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.activity.CropActivityTest;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.dao.TranslateRecord;
import com.velmetia.paizhaofanyi.ui.MainActivity;
import com.velmetia.paizhaofanyi.ui.activity.LandscapeActivity;
import com.velmetia.paizhaofanyi.ui.activity.vip.VipActivity;
import com.velmetia.paizhaofanyi.utils.SDKInit;
import com.velmetia.paizhaofanyi.utils.SpUtils;
import com.velmetia.paizhaofanyi.widget.ListenDialog;
import com.velmetia.paizhaofanyi.widget.VipPayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The older version's translate panel, hosted by its main screen: text, photo and voice translation. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {
    private MainActivity activity;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting every permission up front lets the photo and voice buttons act at once; one
        // test denies them again to reach the request path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what the screen posted while starting, so the panel is ready before the
        // first click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** SpUtils and SDKInit outlive the test's app within the sandbox: empty what the panel stored. */
    @After
    public void reset() {
        // Runs what the last click left queued (ButterKnife takes clicks again only after it).
        shadowOf(Looper.getMainLooper()).idle();
        ((SharedPreferences) ReflectionHelpers.getField(SpUtils.getInstance(), "sp")).edit().clear().commit();
        // Records are emptied too, since tests read the last record and count them; clearing the
        // picture makes each photo test set its own.
        SDKInit.getInstance().getDaoSession().getTranslateRecordDao().deleteAll();
        CameraActivity.setPicture(null);
    }

    @Test
    public void textIsTranslatedShownAndKept() {
        input().setText("你好");
        click(R.id.tv_translate);
        // Translation answers arrive asynchronously, so the test polls for a non-empty result
        // instead of idling once.
        TestBackend.waitFor(() -> result().length() > 0);

        // "[en] 你好" is the answer for target en; the record below keeps the source as its Chinese,
        // the answer as its English and the target's name 英文.
        assertEquals("[en] 你好", result().getText().toString());
        BackendServer.Translation sent = last(BackendServer.translations());
        assertEquals("你好", sent.q);
        assertEquals("zh", sent.from);
        assertEquals("en", sent.to);
        TranslateRecord record = last(SDKInit.getInstance().getDaoSession().getTranslateRecordDao().loadAll());
        assertEquals("你好", record.getChinese());
        assertEquals("[en] 你好", record.getEnglish());
        assertEquals("英文", record.getCatalanguage());
    }

    @Test
    public void photoIsReadTranslatedAndCounted() throws IOException {
        // The picture from CropActivityTest, 1000 by 300 with the words HELLO WORLD, is set as
        // what the camera hands back when takePhoto runs it.
        CameraActivity.setPicture(CropActivityTest.picture(1000, 300, "HELLO WORLD"));
        Intent camera = takePhoto();

        TestBackend.waitFor(() -> result().length() > 0);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The recognised lines are joined with their spaces dropped, then translated at once.
        assertEquals("HELLOWORLD", input().getText().toString());
        assertEquals("[en] HELLOWORLD", result().getText().toString());
        // This one photo is counted toward the day's free uses.
        assertEquals(1, SpUtils.getInstance().getInt(MyConstant.APP_TRAN_NUMBER));
    }

    @Test
    public void speechIsHeardTranslatedAndKept() {
        // The phrase set here is what shows as heard once the speak button starts listening.
        EventManager.say("你好");
        click(R.id.ll_speak);
        Dialog listening = ShadowDialog.getLatestDialog();
        assertTrue(listening instanceof ListenDialog);
        assertTrue(listening.isShowing());

        // The recognizer answers on the main looper a step of 200 ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Voice results carry the 原文 and 译文 labels, and the label stays in the stored record's
        // English text.
        assertEquals("原文：你好", input().getText().toString());
        assertEquals("译文：[en] 你好", result().getText().toString());
        assertEquals("译文：[en] 你好", last(SDKInit.getInstance().getDaoSession().getTranslateRecordDao().loadAll()).getEnglish());
        assertEquals(1, SpUtils.getInstance().getInt(MyConstant.APP_SPEAK_NUMBER));
        listening.findViewById(R.id.tv_done).performClick();
        assertFalse(listening.isShowing());
    }

    @Test
    public void freeUsesAreTwoADayEachAndMembersHaveNoLimits() {
        SpUtils sp = SpUtils.getInstance();
        // Today's date as last login keeps the counts from being reset; photo at 1 leaves one free
        // use and voice at 2 leaves none.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        sp.setString(MyConstant.APP_LAST_LOGIN_TIME, today);
        sp.setInt(MyConstant.APP_TRAN_NUMBER, 1);
        sp.setInt(MyConstant.APP_SPEAK_NUMBER, 2);

        // The second photo of the day is still free, the third asks for membership.
        takePhoto();
        // The photo used the last free use: the count goes from 1 to 2.
        assertEquals(2, sp.getInt(MyConstant.APP_TRAN_NUMBER));
        click(R.id.ll_ph_tran);
        // At 2 the photo button starts no camera and offers membership instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VipPayDialog);
        offer.findViewById(R.id.tv_confirm).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Voice has its own count, already used up: no listening.
        EventManager.say("你好");
        click(R.id.ll_speak);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipPayDialog);
        // The voice count stays at 2: the refused attempt spent nothing.
        assertEquals(2, sp.getInt(MyConstant.APP_SPEAK_NUMBER));

        // A new day starts both counts again.
        sp.setString(MyConstant.APP_LAST_LOGIN_TIME, "2020-01-01");
        click(R.id.ll_speak);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ListenDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, sp.getInt(MyConstant.APP_SPEAK_NUMBER));
        assertEquals(0, sp.getInt(MyConstant.APP_TRAN_NUMBER));
        assertEquals(today, sp.getString(MyConstant.APP_LAST_LOGIN_TIME));

        // Members go straight to the camera, uncounted.
        sp.setInt(MyConstant.APP_TRAN_NUMBER, 2);
        // With PAY_ORDER_NO true the photo count stays at 2, a value that would otherwise block
        // the camera.
        sp.setBoolean(MyConstant.PAY_ORDER_NO, true);
        takePhoto();
        assertEquals(2, sp.getInt(MyConstant.APP_TRAN_NUMBER));
    }

    @Test
    public void photoAndVoiceWaitForThePermissionsAnswer() {
        // Permissions are denied only now, after the screen opened with them granted, so the
        // buttons must ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Refused: no camera and no use counted.
        click(R.id.ll_ph_tran);
        answer(false);
        assertEquals("未同意，部分功能可能不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(cameraOpened());
        assertEquals(0, SpUtils.getInstance().getInt(MyConstant.APP_TRAN_NUMBER));

        // Granted: the camera opens once the answer comes.
        click(R.id.ll_ph_tran);
        // Before the answer only the permission request has started, not the camera.
        assertFalse(cameraOpened());
        answer(true);
        assertTrue(cameraOpened());
        assertEquals(1, SpUtils.getInstance().getInt(MyConstant.APP_TRAN_NUMBER));

        // The microphone is still to be granted: listening starts once it is.
        ShadowDialog.reset();
        click(R.id.ll_speak);
        assertNull(ShadowDialog.getLatestDialog());
        answer(true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ListenDialog);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void aFreeTextStopsAt300CharactersAMemberTextDoesNot() {
        // Builds 301 'a' characters: a new char array holds zeros and replace turns each one into
        // 'a'.
        String text = new String(new char[301]).replace('\0', 'a');
        input().setText(text);
        // Going past 300 offers membership as soon as the text is set.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VipPayDialog);
        offer.findViewById(R.id.tv_cancel).performClick();
        // Cancelling leaves the text cut to 300 characters and starts no other screen.
        assertEquals(300, input().length());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowDialog.reset();
        // As a member the same 301 characters stay whole and no offer appears.
        SpUtils.getInstance().setBoolean(MyConstant.PAY_ORDER_NO, true);
        input().setText(text);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(301, input().length());
    }

    @Test
    public void copyClearEnlargeAndReadAloudAskForTextAndReadOnlyChineseOrEnglish() throws IOException {
        // With nothing entered or translated, each action answers with its own hint toast instead
        // of acting.
        click(R.id.tv_translate);
        assertEquals("请输入翻译内容", ShadowToast.getTextOfLatestToast());
        click(R.id.ic_home_copy);
        assertEquals("请先翻译~", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_extend);
        assertEquals("您还没有开始翻译~", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_voice);
        assertEquals("请先翻译~", ShadowToast.getTextOfLatestToast());

        input().setText("早上好");
        click(R.id.tv_translate);
        TestBackend.waitFor(() -> result().length() > 0);
        // With the right-hand language set to 日语 after translating, reading aloud is refused.
        SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE, "日语");
        click(R.id.iv_voice);
        assertEquals("目前只支持中文和英文朗读~", ShadowToast.getTextOfLatestToast());
        click(R.id.ic_home_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[en] 早上好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The input copy button puts the source text on the clipboard, replacing the result copied
        // just before.
        click(R.id.iv_input_copy);
        assertEquals("早上好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.iv_extend);
        Intent enlarge = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandscapeActivity.class.getName(), enlarge.getComponent().getClassName());
        // The landscape screen gets the translated result under the extra "text".
        assertEquals("[en] 早上好", enlarge.getStringExtra("text"));
        click(R.id.tv_empty);
        assertEquals(0, input().length());
        assertEquals(0, result().length());

        // A photo without text and speech not heard are told as such; nothing more is kept.
        CameraActivity.setPicture(CropActivityTest.picture(1000, 300));
        takePhoto();
        TestBackend.waitFor(() -> "未识别到文字内容～".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.ll_speak);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("语音翻译错误，请重新输入语音", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SDKInit.getInstance().getDaoSession().getTranslateRecordDao().loadAll().size());
    }

    /** Taps photo translation and lets the camera take its picture; returns the camera's intent. */
    private Intent takePhoto() {
        click(R.id.ll_ph_tran);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // Only create runs on the camera activity; the result code and intent it then holds are
        // delivered to the main screen as the photo's result.
        ShadowActivity shot = shadowOf(Robolectric.buildActivity(CameraActivity.class, camera).create().get());
        shadowOf(activity).receiveResult(camera, shot.getResultCode(), shot.getResultIntent());
        return camera;
    }

    /** Whether the camera was started since last asked (the permission requests start too). */
    private boolean cameraOpened() {
        boolean opened = false;
        // Loops until the queue is empty, so a later call sees only starts made after this one;
        // the component check skips intents that have none.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened |= next.getComponent() != null && CameraActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return opened;
    }

    /** Answers the last permission request as the user does. */
    private void answer(boolean granted) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all with the same answer.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // Granting on the app as well makes later permission checks pass, as they would after
            // a real grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // As the system's answer does, this lets the next request through.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Each click idles the main looper so posted dialogs, toasts and starts are in place
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText input() {
        return activity.findViewById(R.id.et_tran_content);
    }

    private TextView result() {
        return activity.findViewById(R.id.tv_result);
    }

    private static <T> T last(List<T> list) {
        // Callers must pass a non-empty list; an empty one throws.
        return list.get(list.size() - 1);
    }
}
