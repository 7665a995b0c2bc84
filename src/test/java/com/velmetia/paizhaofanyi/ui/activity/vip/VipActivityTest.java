/*
 * Exercises the VIP purchase screen against BackendServer. A user is signed in by writing the
 * backend session into SpUtils. The screen then loads plans and pay channels, and taps on plan,
 * channel and buy create orders that the test reads back from the backend. The first test follows
 * an unpaid Alipay order and then a paid one through to VIP status and the main screen; the second
 * empties the pay channels and checks that no order is made. Answers arrive asynchronously, so
 * helpers poll with waitFor, and tearDown clears the shared sign-in and VIP keys.
 */
package com.velmetia.paizhaofanyi.ui.activity.vip;

import static com.velmetia.paizhaofanyi.TestBackend.newOrder;
import static com.velmetia.paizhaofanyi.TestBackend.orders;
import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.alipay.sdk.app.PayTask;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.ui.MainActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;
import com.velmetia.paizhaofanyi.widget.VipPaySuccDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class VipActivityTest {

    /**
     * Kept in a field so tearDown can take the screen opened by the test through the rest of its
     * lifecycle.
     */
    private ActivityController<VipActivity> controller;

    /**
     * ButterKnife's click debouncing is static and re-enabled through the main looper: run it before the
     * looper is reset. SpUtils outlives the test's app within the sandbox: leave no one signed in and no VIP.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // The remaining lifecycle steps run on the screen before the shared keys it read are
        // cleared.
        controller.pause().stop().destroy();
        SpUtils sp = SpUtils.getInstance();
        for (String key : new String[]{MyConstant.LOGIN_SUCCESS_DATA, MyConstant.USER_ACCOUNT_ID, MyConstant.USER_TOKEN,
                MyConstant.USER_ACCOUNT_INFO, MyConstant.USER_HEAD_IMG, MyConstant.APPLY_CANCEL_TIME, MyConstant.VIP_TYPE,
                MyConstant.VIP_EXPIRE_DAYS, MyConstant.VIP_EXPIRE_TIME}) {
            sp.setString(key, "");
        }
        // PAY_ORDER_NO is stored as a boolean, unlike the string keys above; setting it false
        // keeps membership from carrying over to the next test.
        sp.setBoolean(MyConstant.PAY_ORDER_NO, false);
    }

    /** Signs in as the older sign-in screen stores it and opens the VIP screen until its plans show. */
    private VipActivity open(String mobile) {
        // The backend issues the account id and token; storing them with a success marker under
        // the login keys is what signs the user in for the screen.
        BackendServer.Session session = BackendServer.signIn(mobile);
        SpUtils sp = SpUtils.getInstance();
        sp.setString(MyConstant.LOGIN_SUCCESS_DATA, "{\"success\":true}");
        sp.setString(MyConstant.USER_ACCOUNT_ID, session.accountId);
        sp.setString(MyConstant.USER_TOKEN, session.token);
        controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        // An empty permanent-plan price means the plans have not arrived yet, so waiting for
        // non-empty text marks the screen as ready.
        waitFor(() -> text(vip, R.id.tv_forever_d_price).length() > 0);
        return vip;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps "open" as a user does until the pay channels have come and the pay window shows. */
    private static View openPayWindow(VipActivity vip) {
        // The click sits inside the polled condition, so a tap made too early is simply repeated
        // until one leaves a popup showing.
        waitFor(() -> {
            vip.findViewById(R.id.tv_opened_pay).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so callers can compare with
        // equals without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingAYearWithAlipay_unpaidFails_paidSetsVipAndReturnsToTheMainScreen() {
        String mobile = "13800000201";
        VipActivity vip = open(mobile);
        assertEquals("VIP会员", text(vip, R.id.tv_title));
        assertEquals("月度会员", text(vip, R.id.tv_month_p_name));
        assertEquals("19.9", text(vip, R.id.tv_month_d_price));
        assertEquals("¥30.0", text(vip, R.id.tv_month_price));
        assertEquals("365天会员", text(vip, R.id.tv_year_remarks));
        assertEquals("永久会员", text(vip, R.id.tv_forever_p_name));
        // Before any plan is tapped the current price reads 168.0元; tapping the year row changes
        // it to 98.0元, which the pay window then repeats.
        assertEquals("168.0元", text(vip, R.id.tv_current_price));

        vip.findViewById(R.id.rl_year).performClick();
        assertEquals("98.0元", text(vip, R.id.tv_current_price));
        View pay = openPayWindow(vip);
        assertEquals("98.0元", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_wx_buy).getVisibility());
        pay.findViewById(R.id.rl_zfb_buy).performClick();
        pay.findViewById(R.id.tv_buy).performClick();
        // Alipay's stand-in answers unpaid: the screen says so and asks nothing more.
        waitFor(() -> "开通失败".equals(toast()));
        // The first order for this number is product 100000000041 by Alipay, still NOTPAY, and the
        // app made zero status queries for it.
        BackendServer.Order unpaid = orders(mobile).get(0);
        assertEquals("100000000041", unpaid.productId);
        assertEquals("ALIPAY", unpaid.payChannel);
        assertEquals("NOTPAY", unpaid.state);
        assertEquals(0, unpaid.queries);
        assertFalse(SpUtils.getInstance().isVip());

        // The test pays the next order on both ends: the app queries it and takes VIP from the account.
        PayTask.payNextOrder();
        pay = openPayWindow(vip);
        pay.findViewById(R.id.rl_zfb_buy).performClick();
        pay.findViewById(R.id.tv_buy).performClick();
        // newOrder(mobile, 1) gives the order made by the second purchase; marking it paid on the
        // backend lets the app's single query (queries == 1 below) find it paid.
        BackendServer.Order order = newOrder(mobile, 1);
        BackendServer.markPaid(order.orderId);
        // Both conditions are polled together, since the success dialog and the VIP type taken
        // from the account may arrive in either order.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipPaySuccDialog
                && "VIP".equals(SpUtils.getInstance().getString(MyConstant.VIP_TYPE)));
        assertEquals("开通成功", toast());
        assertEquals(1, order.queries);
        assertTrue(SpUtils.getInstance().isVip());
        assertEquals("365", SpUtils.getInstance().getString(MyConstant.VIP_EXPIRE_DAYS));
        // The stored phone comes back as the number signed in with, showing the account data was
        // taken in after payment.
        assertEquals(mobile, SpUtils.getInstance().getUserPhone());

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("会员开通成功", ((TextView) done.findViewById(R.id.tv_message)).getText().toString());
        // Confirming the dialog starts the main screen and finishes the VIP screen.
        done.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(vip.isFinishing());
    }

    @Test
    public void openWithNoPayChannelSaysSoAndOrdersNothing() throws Exception {
        // setPayChannels returns the previous setting; the finally block puts it back so later
        // tests get their channels even if an assertion fails.
        String held = BackendServer.setPayChannels("[]");
        try {
            String mobile = "13800000202";
            VipActivity vip = open(mobile);
            // The channel answer comes beside the products': give it time to arrive.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            vip.findViewById(R.id.tv_opened_pay).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("未配置支付方式", toast());
            // No popup at all and no order for this number: the tap ends at the toast.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            assertTrue(orders(mobile).isEmpty());
        } finally {
            BackendServer.setPayChannels(held);
        }
    }
}
