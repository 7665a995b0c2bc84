/*
 * Checks how account-info requests recover when the backend rejects the stored account id. The
 * test signs in against the in-process BackendServer and stores the session in SpUtils under the
 * same keys that sign-in uses. It then expires the id on the server, so the next account-info
 * request carries an id the backend refuses. With a valid token, the call is expected to succeed
 * on a renewed id, and that id is stored. With a token the backend never issued, the same expiry
 * gives a failed response with error code 9990, leaves the stored id alone and starts the sign-in
 * screen. The @After step blanks the three stored keys.
 */
package com.velmetia.paizhaofanyi.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import com.google.gson.Gson;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.bean.ProductListReqBean;
import com.velmetia.paizhaofanyi.bean.UserAccountInfoResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.network.RetrofitGenerator;
import com.velmetia.paizhaofanyi.ui.activity.login.LoginActivity;
import com.velmetia.paizhaofanyi.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class TokenInterceptorTest {
    private static final String MOBILE = "13800000001";

    /** SpUtils outlives the test's app within the sandbox: leave no one signed in. */
    @After
    public void signOut() {
        SpUtils.getInstance().setString(MyConstant.LOGIN_SUCCESS_DATA, "");
        SpUtils.getInstance().setString(MyConstant.USER_ACCOUNT_ID, "");
        SpUtils.getInstance().setString(MyConstant.USER_TOKEN, "");
    }

    /**
     * Blocks on the first emission, so any renewal and resend have finished by the time it
     * returns. The raw body is parsed with Gson, so a failed answer still gives a bean whose
     * isSuccess and getErrorCode can be checked.
     */
    private UserAccountInfoResBean accountInfo(String accountId) throws Exception {
        ProductListReqBean req = new ProductListReqBean();
        req.setAccountId(accountId);
        req.setAppName("PAIZHAOFANYI_KEYI");
        String body = RetrofitGenerator.getService().onGetAccountInformationList(req).blockingFirst().string();
        return new Gson().fromJson(body, UserAccountInfoResBean.class);
    }

    @Test
    public void lostAccountIdIsRenewedAndTheCallSentAgain_invalidTokenOpensSignIn() throws Exception {
        BackendServer.Session session = BackendServer.signIn(MOBILE);
        String lostId = session.accountId;
        SpUtils sp = SpUtils.getInstance();
        // These three keys hold what a real sign-in would have stored, so the request is sent as a
        // signed-in user.
        sp.setString(MyConstant.LOGIN_SUCCESS_DATA, "{\"success\":true}");
        sp.setString(MyConstant.USER_ACCOUNT_ID, lostId);
        sp.setString(MyConstant.USER_TOKEN, session.token);
        // The id is expired only after it is stored locally, so the next request carries an id the
        // backend rejects while the token is still good.
        BackendServer.expireAccountId(lostId);

        UserAccountInfoResBean info = accountInfo(lostId);
        assertTrue(info.isSuccess());
        assertEquals(MOBILE, info.getResult().getMobile());
        // lostId was copied before the expiry, so session.accountId now holds the id the backend
        // issued on renewal, and the stored id must equal that new value, not the old one.
        assertNotEquals(lostId, sp.getAccountId());
        assertEquals(session.accountId, sp.getAccountId());

        // The token itself is no longer known: no renewal, the sign-in screen opens instead.
        sp.setString(MyConstant.USER_TOKEN, "stale-token");
        // Read back from SpUtils so the second expiry hits the id actually in use.
        String renewedId = sp.getAccountId();
        BackendServer.expireAccountId(renewedId);
        info = accountInfo(renewedId);
        assertFalse(info.isSuccess());
        assertEquals("9990", info.getErrorCode());
        // No renewal took place, so the stored id is the one that was just expired.
        assertEquals(renewedId, sp.getAccountId());
        // The launch is read from the application's shadow, not from an activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
