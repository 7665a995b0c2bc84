/*
 * Checks the help and feedback screen against an in-process backend. signIn stores a backend
 * session and account details in SpUtils the way sign-in does. Each test then opens
 * HelpAndFeedbackActivity, taps rows, and builds the screens they start from the started intents.
 * The results are compared with what BackendServer recorded, such as its feedback list and the
 * account's cancel status. The tests cover the feedback form, its refusal while signed out, the
 * chat row with and without an app that handles its link, and the account cancellation flow. The
 * @After step blanks the five keys these tests write.
 */
package com.velmetia.paizhaofanyi.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.ui.activity.help.HelpAndFeedbackActivity;
import com.velmetia.paizhaofanyi.ui.activity.interface_problems.InterfaceProblemsActivity;
import com.velmetia.paizhaofanyi.ui.activity.logout.IdLogoutActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HelpAndFeedbackActivityTest {
    /**
     * Mobile number used to sign in and later found on the feedback entry and the cancellation
     * page.
     */
    private static final String MOBILE = "13800000013";

    /** SpUtils outlives the test's app within the sandbox: leave no one signed in. */
    @After
    public void signOut() {
        SpUtils sp = SpUtils.getInstance();
        // APPLY_CANCEL_TIME is blanked too, so a later test does not find a cancellation already
        // applied.
        for (String key : new String[]{MyConstant.LOGIN_SUCCESS_DATA, MyConstant.USER_ACCOUNT_ID, MyConstant.USER_TOKEN,
                MyConstant.USER_ACCOUNT_INFO, MyConstant.APPLY_CANCEL_TIME}) {
            sp.setString(key, "");
        }
    }

    /** Signed in as the sign-in screen leaves it: the account's id, token and details stored. */
    private static void signIn(String mobile) {
        // Signs in on the backend; the id, token and account info are then stored under the keys
        // the screens read.
        BackendServer.Session session = BackendServer.signIn(mobile);
        SpUtils sp = SpUtils.getInstance();
        sp.setString(MyConstant.LOGIN_SUCCESS_DATA, "{\"success\":true}");
        sp.setString(MyConstant.USER_ACCOUNT_ID, session.accountId);
        sp.setString(MyConstant.USER_TOKEN, session.token);
        // The account info carries only the mobile, which the feedback entry and the cancellation
        // page report back.
        sp.setString(MyConstant.USER_ACCOUNT_INFO, "{\"success\":true,\"result\":{\"mobile\":\"" + mobile + "\"}}");
    }

    /**
     * Each help row is one included layout, so the inner id is looked up inside that row rather
     * than on the whole screen.
     */
    private static View row(Activity activity, int item, int id) {
        return activity.findViewById(item).findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the feedback form of a help row and sends the given text. */
    private static Activity sendFeedback(Activity help, int item, String content) {
        // Taps the row's arrow, builds the form from the started intent, and submits without
        // waiting; callers wait for the outcome themselves.
        row(help, item, R.id.rl_more).performClick();
        Activity form = Robolectric.buildActivity(InterfaceProblemsActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText(content);
        form.findViewById(R.id.tv_submit).performClick();
        return form;
    }

    @Test
    public void aFeedbackRowOpensItsFormWhichSendsTheFeedback() {
        signIn(MOBILE);
        Activity help = Robolectric.setupActivity(HelpAndFeedbackActivity.class);
        assertEquals("功能问题", ((TextView) row(help, R.id.item_help2, R.id.tv_settings)).getText().toString());
        // The number of feedback entries before sending; the later check compares against it
        // instead of an absolute size.
        int sent = BackendServer.feedback().size();

        // Empty content is refused with a toast, and the form stays open.
        Activity form = sendFeedback(help, R.id.item_help2, "");
        // The form's title is the label of the row that opened it.
        assertEquals("功能问题", text(form, R.id.tv_title));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_content)).setText("拍照后没有出现翻译结果");
        form.findViewById(R.id.tv_submit).performClick();
        // A successful submission finishes the form.
        waitFor(form::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        List<BackendServer.FeedbackEntry> feedback = BackendServer.feedback();
        assertEquals(sent + 1, feedback.size());
        // The newest entry is the last one in the list.
        BackendServer.FeedbackEntry entry = feedback.get(feedback.size() - 1);
        assertEquals(MOBILE, entry.mobile);
        assertEquals("功能问题", entry.type);
        assertEquals("拍照后没有出现翻译结果", entry.content);
    }

    @Test
    public void signedOutFeedbackIsRefused_qqRowOpensTheChatOrSaysQqIsMissing() {
        // No signIn here, so the screen runs signed out.
        Activity help = Robolectric.setupActivity(HelpAndFeedbackActivity.class);
        int sent = BackendServer.feedback().size();
        Activity form = sendFeedback(help, R.id.item_help5, "希望支持更多语言");
        // The refusal comes as a toast; the form stays open and nothing reaches the backend.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(sent, BackendServer.feedback().size());

        // With checkActivities on, startActivity throws when no activity handles the intent, and
        // the row then reports it with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        View qq = row(help, R.id.item_help6, R.id.rl_more);
        qq.performClick();
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast());

        // A ResolveInfo is registered for exactly this intent, so the second tap finds a handler
        // and the link is started.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000000"));
        ResolveInfo qqApp = new ResolveInfo();
        qqApp.activityInfo = new ActivityInfo();
        qqApp.activityInfo.packageName = "qq.app";
        qqApp.activityInfo.name = "qq.app.Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(chat, qqApp);
        qq.performClick();
        // The toast repeats the number from the link.
        assertEquals("跳转添加QQ：10000000", ShadowToast.getTextOfLatestToast());
        // The started intent carries the same chat link.
        assertEquals(chat.getData(), shadowOf(help).getNextStartedActivity().getData());
    }

    @Test
    public void cancellationAsksFirst_thenIsSentAndShowsTheAccountAndApplyTime() {
        signIn(MOBILE);
        Activity help = Robolectric.setupActivity(HelpAndFeedbackActivity.class);
        // The same cancellation row is tapped three times below.
        View cancel = row(help, R.id.item_help7, R.id.rl_more);

        // Keeping the account only closes the question.
        cancel.performClick();
        // The question is a PopupWindow, found through the application's shadow.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        // positive keeps the account: the popup closes and the backend status stays INIT.
        ask.getContentView().findViewById(R.id.positive).performClick();
        assertFalse(ask.isShowing());
        assertEquals("INIT", BackendServer.account(MOBILE).cancelStatus);

        cancel.performClick();
        ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // negtive goes ahead with the cancellation request.
        ask.getContentView().findViewById(R.id.negtive).performClick();
        // The apply time is stored once the backend answers, so the test waits for it.
        waitFor(() -> !SpUtils.getInstance().getString(MyConstant.APPLY_CANCEL_TIME).isEmpty());
        assertEquals("APPLY", BackendServer.account(MOBILE).cancelStatus);
        String applyTime = SpUtils.getInstance().getString(MyConstant.APPLY_CANCEL_TIME);
        // Apply time has the form yyyy-MM-dd HH:mm:ss, for example 2030-05-01 10:00:00; the value
        // itself is shown if the match fails.
        assertTrue(applyTime, applyTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(IdLogoutActivity.class.getName(), next.getComponent().getClassName());

        Activity applied = Robolectric.buildActivity(IdLogoutActivity.class, next).setup().get();
        // The page shows the stored mobile and the stored apply time.
        assertEquals("注销账号：" + MOBILE, text(applied, R.id.tv_logout3));
        assertEquals("注销申请时间：" + applyTime, text(applied, R.id.tv_logout4));
        applied.findViewById(R.id.tv_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(applied.isFinishing());

        // Once applied, the row shows the application without asking again.
        cancel.performClick();
        assertEquals(IdLogoutActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        // assertSame proves no new popup was shown for the third tap.
        assertSame(ask, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
