/*
 * Tests VipActivity's two tabs, OpenVipFragment for memberships and BuyCardFragment for document
 * cards, against the in-process BackendServer and PayTask's test hooks. Each test signs in
 * directly on the backend and stores the session in XUser, then opens the screen on a tab with
 * open(). open() waits until two pay channels are loaded and OpenVipFragment has logged
 * "onComplete", and the test then clicks through buy, the pay-channel dialog and pay.
 * payWithAlipay picks out the order its click created by the account's order count before the
 * click, and can mark it paid in both PayTask and the server; now() rereads that order to see its
 * state and query count. Every opened controller is kept and destroyed in tearDown.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.newOrder;
import static com.velmetia.paizhaofanyi.TestBackend.orders;
import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.alipay.sdk.app.PayTask;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.dialog.VipDialogFragment;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.fragment.BuyCardFragment;
import com.velmetia.paizhaofanyi.fragment.OpenVipFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class VipActivityTest {

    /**
     * JUnit builds a new test instance per test method, so this list holds only the controllers
     * opened by the current test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        XUser.clear();
        UserProfile.clear();
    }

    /** Closes the screens, so their tabs stop listening for pay events. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Signs in on the server and saves only the session's account id and token, so the app sees a
     * signed-in user without going through LoginActivity.
     */
    private static void signIn(String mobile) {
        BackendServer.Session session = BackendServer.signIn(mobile);
        XUser user = new XUser();
        user.accountId = session.accountId;
        user.token = session.token;
        XUser.save(user);
    }

    /** Opens the screen on a tab as its starters do and waits for the products and pay channels. */
    private VipActivity open(int tab) {
        // The log is cleared first so the "onComplete" line waited for below comes from this
        // opening, not from a screen opened earlier in the same test, as in
        // signedOutBuyingStartsSignIn.
        ShadowLog.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class);
        intent.putExtra("result_type", tab);
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class, intent).setup();
        opened.add(controller);
        VipActivity vip = controller.get();
        // Both conditions must hold together: exactly two pay channels and the tab's completion
        // log line.
        waitFor(() -> vip.getPayChannels().size() == 2
                && ShadowLog.getLogsForTag("OpenVipFragment").stream().anyMatch(l -> l.msg.equals("onComplete")));
        return vip;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Fragment tab(VipActivity vip, Class<?> type) {
        // Only the activity's own fragment list is searched; the first fragment of the type is
        // returned, and an AssertionError naming the class is thrown when none is present.
        for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    /** The pay-channel dialog the tab shows after "buy", or null. */
    private static DialogFragment payDialog(Fragment tab) {
        // Idling first lets the dialog shown by the buy click be committed; both tabs use the tag
        // "OpenVipFragment" on their child fragment manager, and null means no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("OpenVipFragment");
    }

    /** The list row whose text view {@code id} shows {@code text}. */
    private static View row(View root, String text, int id) {
        // Only rows currently attached to the RecyclerView are searched, so the text must be on a
        // bound row; an AssertionError with the text is thrown when none matches.
        RecyclerView list = root.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), id))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** Chooses Alipay in the dialog and pays; with {@code paid} the test pays the order on both ends. */
    private static BackendServer.Order payWithAlipay(DialogFragment dialog, String mobile, boolean paid) {
        View view = dialog.getDialog().getWindow().getDecorView();
        // Alipay is chosen by clicking the check box in the row whose name text matches, not by
        // position.
        row(view, "支付宝支付", R.id.tv_pay_name).findViewById(R.id.cb_check).performClick();
        if (paid) {
            // The next PayTask call is set to succeed before the pay click, since that click is
            // what starts the payment.
            PayTask.payNextOrder();
        }
        // The count before the click is passed to newOrder so it can pick out the order this click
        // created.
        int before = orders(mobile).size();
        view.findViewById(R.id.tv_pay_now).performClick();
        BackendServer.Order order = newOrder(mobile, before);
        if (paid) {
            // Marking the order paid on the server as well lets the app's order query see it as
            // paid.
            BackendServer.markPaid(order.orderId);
        }
        return order;
    }

    /** The order as the server holds it now. */
    private static BackendServer.Order now(BackendServer.Order order) {
        // Reads the server's current list and matches by order id, since the order returned at
        // creation does not show later queries or state changes.
        for (BackendServer.Order o : BackendServer.orders()) {
            if (o.orderId.equals(order.orderId)) {
                return o;
            }
        }
        throw new AssertionError(order.orderId);
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so callers can compare with equals
        // without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingVipWithAlipayUnpaidShowsFailureAndQueriesTheOrder() throws Exception {
        signIn("13800000101");
        // Tab 0 opens the membership tab with the permanent option preselected.
        VipActivity vip = open(0);
        // MONTH sits in the "week" slot and YEAR in the "month" slot, as the code places them.
        assertEquals("永久会员", text(vip.getWindow().getDecorView(), R.id.tv_permanent));
        assertEquals("¥ 298", text(vip.getWindow().getDecorView(), R.id.tv_permanent_price));
        assertEquals("推荐", text(vip.getWindow().getDecorView(), R.id.tv_permanent_tag));
        assertEquals("月度会员", text(vip.getWindow().getDecorView(), R.id.tv_week));
        assertEquals("¥ 30", text(vip.getWindow().getDecorView(), R.id.tv_week_price));
        assertEquals("年度会员", text(vip.getWindow().getDecorView(), R.id.tv_month));
        assertTrue(vip.findViewById(R.id.layout_permanent).isSelected());
        assertEquals("立即开通", text(vip.getWindow().getDecorView(), R.id.tv_buy_now));

        // Buy with the permanent option selected opens the pay dialog; its product id is checked
        // below.
        vip.findViewById(R.id.tv_buy_now).performClick();
        DialogFragment dialog = payDialog(tab(vip, OpenVipFragment.class));
        View view = dialog.getDialog().getWindow().getDecorView();
        assertEquals("￥168", text(row(view, "微信支付", R.id.tv_pay_name), R.id.tv_price));
        BackendServer.Order order = payWithAlipay(dialog, "13800000101", false);
        // Unpaid, the app queries the order three times; the short real sleep and idle then let
        // the failure toast appear and show that no fourth query followed.
        waitFor(() -> now(order).queries == 3);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("支付失败", toast());
        assertEquals(3, now(order).queries);
        assertEquals("100000000042", order.productId);
        assertEquals("ALIPAY", order.payChannel);
        assertEquals("NOTPAY", now(order).state);
        // The order stays NOTPAY, so the account never becomes a permanent member.
        assertFalse(BackendServer.account("13800000101").foreverVip);
    }

    @Test
    public void paidVipOrderShowsSuccessAndTheRenewButton() {
        signIn("13800000102");
        VipActivity vip = open(0);
        // The week slot holds the month product, so this buy creates an order for 100000000040.
        vip.findViewById(R.id.layout_week).performClick();
        vip.findViewById(R.id.tv_buy_now).performClick();
        BackendServer.Order order = payWithAlipay(payDialog(tab(vip, OpenVipFragment.class)), "13800000102", true);
        // Waits until the success dialog with its OK button is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);

        assertEquals("100000000040", order.productId);
        assertTrue(BackendServer.account("13800000102").vipExpireAt > System.currentTimeMillis());
        assertEquals("支付成功", toast());
        assertEquals("立即续费", text(vip.getWindow().getDecorView(), R.id.tv_buy_now));
        // Paid on the first query, the order is queried once, and the buy button now offers
        // renewal.
        waitFor(() -> now(order).queries == 1);
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.tv_ok).performClick();
        // OK on the success dialog finishes the activity.
        assertTrue(vip.isFinishing());
    }

    @Test
    public void cardTabListsCardsAndPaysThroughWeChatOrAlipay() {
        signIn("13800000103");
        // Tab 1 opens the card tab; the new account holds no cards, and the first row is
        // preselected.
        VipActivity vip = open(1);
        Fragment cards = tab(vip, BuyCardFragment.class);
        View root = cards.requireView();
        assertEquals("当前剩余次数：0次", text(root, R.id.tv_cards));
        View cheap = row(root, "文档翻译卡10次", R.id.tv_product_name);
        View dear = row(root, "文档翻译卡30次", R.id.tv_product_name);
        assertEquals("12.0", text(cheap, R.id.tv_price));
        assertEquals("热卖", text(dear, R.id.tv_tag));
        assertTrue(cheap.isSelected());

        // WeChat, the default channel: no WeChat app here, so the dialog closes and nothing follows.
        root.findViewById(R.id.tv_buy_now).performClick();
        DialogFragment dialog = payDialog(cards);
        // WeChat is the default channel, so paying without choosing creates a WECHAT_PAY order; 0
        // is passed because this is the account's first order.
        dialog.getDialog().findViewById(R.id.tv_pay_now).performClick();
        BackendServer.Order wechat = newOrder("13800000103", 0);
        // The dialog closes, the order is never queried and no toast appears, as no WeChat app is
        // installed.
        waitFor(() -> payDialog(cards) == null);
        assertEquals("WECHAT_PAY", wechat.payChannel);
        assertEquals("NOTPAY", now(wechat).state);
        assertEquals(0, now(wechat).queries);
        assertNull(ShadowToast.getLatestToast());

        dear.performClick();
        // Idling after selecting the 30-count card applies the selection before buy is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.tv_buy_now).performClick();
        BackendServer.Order order = payWithAlipay(payDialog(cards), "13800000103", true);
        waitFor(() -> "购买成功！".equals(toast()));
        assertEquals("100000000051", order.productId);
        // Starting from 0 remaining uses, the paid 30-count card leaves the account with 30.
        assertEquals(30, BackendServer.account("13800000103").times);
    }

    @Test
    public void signedOutBuyingStartsSignIn() {
        // No sign-in here; setUp cleared XUser, so buy asks for sign-in first.
        VipActivity vip = open(0);
        vip.findViewById(R.id.tv_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // Sign-in is started and no pay dialog is shown.
        assertNull(payDialog(tab(vip, OpenVipFragment.class)));

        // The second screen is opened the same way; the card tab's buy also starts LoginActivity
        // without a dialog.
        VipActivity cards = open(1);
        cards.findViewById(R.id.tv_buy_now).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        assertNull(payDialog(tab(cards, BuyCardFragment.class)));
    }

    @Test
    public void emptyProductListLeavesNothingToBuy() {
        signIn("13800000105");
        // setProducts returns the list it replaced, which the finally block puts back so later
        // tests see products again.
        String held = BackendServer.setProducts("[]");
        try {
            VipActivity vip = open(0);
            // With no products the permanent slot's name is empty.
            assertEquals("", text(vip.getWindow().getDecorView(), R.id.tv_permanent));
            vip.findViewById(R.id.layout_week).performClick();
            vip.findViewById(R.id.tv_buy_now).performClick();
            // Buy on either tab opens no dialog, and no order reaches the server.
            assertNull(payDialog(tab(vip, OpenVipFragment.class)));

            Fragment cards = tab(vip, BuyCardFragment.class);
            assertEquals(0, ((RecyclerView) cards.requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            cards.requireView().findViewById(R.id.tv_buy_now).performClick();
            assertNull(payDialog(cards));
            assertEquals(0, orders("13800000105").size());
        } finally {
            BackendServer.setProducts(held);
        }
    }

    @Test
    public void vipPromptOpensTheVipTab() {
        // A plain FragmentActivity hosts the prompt, so only the intent it starts and its own
        // dismissal are checked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VipDialogFragment prompt = VipDialogFragment.companion.newInstance();
        prompt.show(host.getSupportFragmentManager(), "prompt");
        shadowOf(Looper.getMainLooper()).idle();
        prompt.getDialog().findViewById(R.id.iv_open_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("result_type", -1));
        // Opening the VIP tab also removes the prompt from the fragment manager.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("prompt"));
    }
}
