/*
 * Drives the help screen under Robolectric against the in-process BackendServer: it signs in
 * through TestBackend, opens HelperActivity, taps list rows by title and follows the Intents they
 * start into FeedbackActivity or AccountCancelActivity. setUp clears XUser and UserProfile, so
 * each test signs in on its own or stays signed out. The tests then check view text, toasts and
 * what BackendServer recorded: feedback entries, account cancel status and apply time. The helpers
 * build on each other. openHelp waits for the activity's "onComplete" log. tap clicks a visible
 * row. openFeedback follows the started Intent, and openCancelNotice reads the dialog that the
 * cancellation tap shows.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(AppTestRunner.class)
public class HelperActivityTest {

    @Before
    public void setUp() {
        // Clears any user signed in by an earlier test, which would otherwise change which screen
        // a tap opens.
        XUser.clear();
        UserProfile.clear();
    }

    /** Opens help and waits until it knows the cancellation status. */
    private static HelperActivity openHelp() {
        // Clearing the log first means the wait below can only match an "onComplete" written by
        // this activity, not one left by an earlier openHelp in the same test.
        ShadowLog.clear();
        HelperActivity help = Robolectric.buildActivity(HelperActivity.class).setup().get();
        // waitFor polls the condition; the log line is taken as the sign that the status request
        // has finished, so taps made after this act on a known status.
        waitFor(() -> ShadowLog.getLogsForTag("HelperActivity").stream().anyMatch(l -> l.msg.equals("onComplete")));
        return help;
    }

    /** Signs in, opens help and taps 账号注销: the cancellation notice shows. */
    private static DialogFragment openCancelNotice(String mobile) {
        TestBackend.signIn(mobile);
        HelperActivity help = openHelp();
        tap(help, "账号注销");
        // The dialog is looked up by the tag "HelperActivity"; if the tap showed nothing under
        // that tag this returns null.
        return (DialogFragment) help.getSupportFragmentManager().findFragmentByTag("HelperActivity");
    }

    private static void tap(HelperActivity help, String title) {
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // The menu must hold exactly 7 items, so adding or removing one fails every test that taps
        // through this helper.
        assertEquals(7, list.getAdapter().getItemCount());
        // Only attached child views are searched, so a row the adapter holds but the layout has
        // not drawn is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                item.performClick();
                // Idling the main looper runs what the click posted, such as starting an activity
                // or showing a dialog, before the caller inspects it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static FeedbackActivity openFeedback(HelperActivity help, String title) {
        tap(help, title);
        // getNextStartedActivity removes the Intent from the queue, and the same Intent, extras
        // included, is used to build the FeedbackActivity.
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    private static void submit(FeedbackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        feedback.findViewById(R.id.tv_commit).performClick();
        // Idling lets the commit click's validation toast or send start before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsFeedbackOfTheChosenType() {
        // Feedback is attributed to the signed-in mobile, so sign-in has to happen before the
        // screens are opened.
        TestBackend.signIn("13800000031");
        FeedbackActivity feedback = openFeedback(openHelp(), "功能问题");
        // The tapped row's title reaches the feedback screen as its description, with a full-width
        // colon appended.
        assertEquals("功能问题：", ((TextView) feedback.findViewById(R.id.tv_desc)).getText().toString());
        submit(feedback, "按钮没有反应");
        // The counter shows typed characters over the limit: "按钮没有反应" is 6 characters, so it reads
        // 6/300.
        assertEquals("6/300", ((TextView) feedback.findViewById(R.id.tv_counter)).getText().toString());
        // The send is asynchronous; the activity finishing marks a successful send, after which
        // the toast and the server record are checked.
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈!", ShadowToast.getTextOfLatestToast());
        List<BackendServer.FeedbackEntry> sent = BackendServer.feedback();
        BackendServer.FeedbackEntry last = sent.get(sent.size() - 1);
        assertEquals("13800000031", last.mobile);
        // The row title is sent as the type code "FUNCTION", not as its displayed text.
        assertEquals("FUNCTION", last.type);
        assertEquals("按钮没有反应", last.content);
    }

    @Test
    public void signedOutEmptyShortAndOfflineFeedbackAreRefused() {
        // Signed out: a tap asks for sign-in, which falls back to the SMS screen here.
        HelperActivity signedOut = Robolectric.buildActivity(HelperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(signedOut, "界面问题");
        // Signed out, the tap starts LoginActivity instead of FeedbackActivity.
        Intent next = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        TestBackend.signIn("13800000033");
        // Counting first lets the last assert show that neither refused submission reached the
        // server.
        int before = BackendServer.feedback().size();
        FeedbackActivity feedback = openFeedback(openHelp(), "其他问题");
        // Whitespace alone counts as empty; "  好用吗  " trims to 3 characters, under the minimum of
        // 4, so both are refused, each with its own toast.
        submit(feedback, "   ");
        assertEquals("反馈内容不能为空~", ShadowToast.getTextOfLatestToast());
        submit(feedback, "  好用吗  ");
        assertEquals("至少输入4个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(before, BackendServer.feedback().size());

        // No network: the send stops and the screen says so.
        shadowOf((ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This content passes validation, so the toast that follows comes from the missing
        // network.
        submit(feedback, "按钮没有反应");
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void closingTheNoticeWhileTheApplicationIsSentOpensNothing() throws Exception {
        // A mobile not used by the other tests keeps this account's cancel state apart from
        // theirs.
        String mobile = "13800000034";
        DialogFragment notice = openCancelNotice(mobile);
        HelperActivity help = (HelperActivity) notice.requireActivity();
        // Clearing the log means the HTTP wait below only matches the exchange made by this
        // request.
        ShadowLog.clear();
        // An answer that reached the closed notice would crash there, as RxJava reports to its plugin.
        List<Throwable> crashes = new ArrayList<>();
        // Errors passed to the RxJava plugin are collected so the test can assert there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The stand-in holds the request until the notice is closed.
            synchronized (BackendServer.class) {
                notice.getView().findViewById(R.id.tv_continue_logout).performClick();
                // Polls every 10 ms until the server's thread is BLOCKED on the lock held here,
                // which shows the request arrived before the notice is closed.
                while (Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "backend-stand-in".equals(t.getName()) && t.getState() == Thread.State.BLOCKED)) {
                    Thread.sleep(10);
                }
                // The notice is closed while the answer is still held, and the lock is released
                // only after the main looper has processed the close.
                notice.getView().findViewById(R.id.tv_reconsider).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Waits until OkHttp's logging records the end or failure of the exchange, which means
            // the answer reached the client.
            waitFor(() -> ShadowLog.getLogsForTag("OKHttp-----").stream().anyMatch(l -> l.msg.startsWith("<-- END HTTP") || l.msg.startsWith("<-- HTTP FAILED")));
            Thread.sleep(300);
            // The sleep and a further idle let any delivery of the answer to the main thread run
            // before the asserts.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Resetting to null restores RxJava's default error handling for later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
        // The server still applied the cancellation; what is checked is that the client started no
        // screen and raised no error.
        assertEquals("APPLY", BackendServer.account(mobile).cancelStatus);
        assertEquals(List.of(), crashes);
        assertNull(shadowOf(help).getNextStartedActivity());
    }

    @Test
    public void appliesForCancellationAndWithdrawsAfter24Hours() throws Exception {
        String mobile = "13800000032";
        DialogFragment notice = openCancelNotice(mobile);
        HelperActivity help = (HelperActivity) notice.requireActivity();
        notice.getView().findViewById(R.id.tv_continue_logout).performClick();
        // peek leaves the Intent queued so that getNextStartedActivity below can take it.
        waitFor(() -> shadowOf(help).peekNextStartedActivity() != null);
        Intent pendingIntent = shadowOf(help).getNextStartedActivity();
        assertEquals(AccountCancelActivity.class.getName(), pendingIntent.getComponent().getClassName());
        assertEquals("APPLY", BackendServer.account(mobile).cancelStatus);

        // Within 24 h of applying the request can't be withdrawn.
        AccountCancelActivity pending = Robolectric.buildActivity(AccountCancelActivity.class, pendingIntent).setup().get();
        TextView account = pending.findViewById(R.id.tv_account);
        // The account data loads asynchronously; the mobile appearing in tv_account marks the load
        // as done.
        waitFor(() -> mobile.equals(account.getText().toString()));
        // The expected text comes from the server's apply time: an application at T shows T and an
        // estimate of T plus 15 days, in the same format.
        long applied = BackendServer.account(mobile).cancelApplyTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(format.format(new Date(applied)), ((TextView) pending.findViewById(R.id.tv_apply_time)).getText().toString());
        assertEquals("预计注销时间:" + format.format(new Date(applied + 15 * BackendServer.DAY)),
                ((TextView) pending.findViewById(R.id.tv_estimate_time)).getText().toString());
        // The notice is built from the string resource with 15 as its argument and rendered as
        // HTML, so both sides are compared as plain text.
        assertEquals(Html.fromHtml(pending.getString(R.string.pre_account_cancellation, 15)).toString(),
                ((TextView) pending.findViewById(R.id.tv_pre_account_cancellation)).getText().toString());
        assertEquals(View.INVISIBLE, pending.findViewById(R.id.tv_cancel_cancellation).getVisibility());

        // A day later help opens the pending request at once, and it can be withdrawn.
        BackendServer.setCancelApplyTime(mobile, System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        HelperActivity again = openHelp();
        tap(again, "账号注销");
        // With a pending application the tap opens AccountCancelActivity directly, with no notice
        // in between.
        Intent direct = shadowOf(again).getNextStartedActivity();
        assertEquals(AccountCancelActivity.class.getName(), direct.getComponent().getClassName());
        AccountCancelActivity later = Robolectric.buildActivity(AccountCancelActivity.class, direct).setup().get();
        View withdraw = later.findViewById(R.id.tv_cancel_cancellation);
        waitFor(() -> withdraw.getVisibility() == View.VISIBLE);
        withdraw.performClick();
        // The confirmation dialog tagged "AccountCancelActivity" appears once the withdrawal call
        // returns, so the status check follows it.
        waitFor(() -> later.getSupportFragmentManager().findFragmentByTag("AccountCancelActivity") != null);
        assertEquals("CANCEL_APPLY", BackendServer.account(mobile).cancelStatus);
        DialogFragment done = (DialogFragment) later.getSupportFragmentManager().findFragmentByTag("AccountCancelActivity");
        // Idling lets the dialog create its view before getView is used.
        shadowOf(Looper.getMainLooper()).idle();
        done.getView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any of the three conditions shows that the dialog was dismissed: it is being removed, it
        // has no dialog, or its dialog is not showing.
        assertTrue(done.isRemoving() || done.getDialog() == null || !done.getDialog().isShowing());
    }
}
