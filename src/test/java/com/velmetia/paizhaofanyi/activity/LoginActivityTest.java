/*
 * Tests the SMS sign-in screen. openLogin goes through LoginHelper.oneKeyLogin, which under the
 * test runner calls manualLogin and starts LoginActivity, and that Intent is built into a live
 * activity. The tests type into the mobile and code fields and click the request-code and login
 * buttons. They poll with waitFor because answers arrive off the main thread, then read results
 * from BackendServer, XUser, toasts and the OkHttp log tag. setUp clears XUser and UserProfile so
 * each test starts signed out.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.TestBackend;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.util.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        XUser.clear();
        UserProfile.clear();
    }

    /** Asks for sign-in as the app does: no carrier here, so the SMS screen opens. */
    private LoginActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous listener record the manualLogin call, because a
        // captured local must be effectively final.
        boolean[] manual = new boolean[1];
        new LoginHelper().oneKeyLogin(app, new LoginHelper.LoginListener() {
            @Override
            public void manualLogin() {
                manual[0] = true;
            }

            @Override
            public void quickLoginSuccess() {
            }

            @Override
            public void quickLoginFailed() {
            }
        });
        // The assert comes straight after the call, so manualLogin must have run synchronously
        // inside oneKeyLogin.
        assertTrue(manual[0]);
        // The application, not an activity, started the login screen, so the Intent is taken from
        // the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static TextView view(LoginActivity login, int id) {
        return login.findViewById(id);
    }

    @Test
    public void signsInWithTheIssuedCode() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        type(login, R.id.et_mobile, "13800000011");
        // The field groups the digits 3-4-4, so "13800000011" shows as "138 0000 0011".
        assertEquals("138 0000 0011", view(login, R.id.et_mobile).getText().toString());
        view(login, R.id.tv_request_code).performClick();
        // A successful send turns the button into a countdown starting "再次发送", and it stays
        // disabled while the countdown runs.
        waitFor(() -> view(login, R.id.tv_request_code).getText().toString().startsWith("再次发送"));
        assertFalse(view(login, R.id.tv_request_code).isEnabled());
        assertFalse(view(login, R.id.tv_login).isEnabled());

        // The server's last code for this number is typed in, so sign-in goes through without an
        // SMS.
        type(login, R.id.et_code, BackendServer.lastCode("13800000011"));
        assertTrue(view(login, R.id.tv_login).isEnabled());
        view(login, R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(XUser.hasLogin());
        assertNotNull(BackendServer.account("13800000011"));
        // A non-empty account id shows that the server's answer was stored, not only a signed-in
        // flag.
        assertFalse(XUser.getAccountId().isEmpty());
        // The request log names each call, not the number or the code it carried.
        assertFalse(ShadowLog.getLogsForTag("OKHttp-----").isEmpty());
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("OKHttp-----")) {
            // Each log line is its own failure message, so a leak shows the offending line.
            assertFalse(line.msg, line.msg.contains("13800000011"));
        }
    }

    @Test
    public void agreementNumberShapeWrongCodeAndCountdown() {
        LoginActivity login = openLogin();
        // A number must be 11 digits starting with 1 before the login button wakes.
        type(login, R.id.et_code, "123456");
        // 10 digits, then 11 digits starting with 2: both leave login disabled, and "13800000012"
        // enables it.
        type(login, R.id.et_mobile, "2380000001");
        assertFalse(view(login, R.id.tv_login).isEnabled());
        type(login, R.id.et_mobile, "23800000012");
        assertFalse(view(login, R.id.tv_login).isEnabled());
        type(login, R.id.et_mobile, "13800000012");
        assertTrue(view(login, R.id.tv_login).isEnabled());
        // The code field keeps 6 characters.
        type(login, R.id.et_code, "1234567");
        // Input is cut at 6 characters, so "1234567" keeps "123456".
        assertEquals("123456", view(login, R.id.et_code).getText().toString());

        // Unticked agreement: refused before anything is sent.
        view(login, R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先勾选用户协议及隐私政策", ShadowToast.getTextOfLatestToast());

        view(login, R.id.tv_request_code).performClick();
        waitFor(() -> !view(login, R.id.tv_request_code).isEnabled()
                && view(login, R.id.tv_request_code).getText().toString().startsWith("再次发送"));
        String issued = BackendServer.lastCode("13800000012");
        // Chooses a code that cannot match the issued one, whatever the issued code is.
        String wrong = issued.equals("000000") ? "111111" : "000000";

        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        type(login, R.id.et_code, wrong);
        view(login, R.id.tv_login).performClick();
        // The server refuses the wrong code, so the toast arrives asynchronously and is polled
        // for.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(XUser.hasLogin());

        // After 60 s the code can be asked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.request_code), view(login, R.id.tv_request_code).getText().toString());
        assertTrue(view(login, R.id.tv_request_code).isEnabled());
        // Nothing was stored for the user after the refused sign-in.
        assertNull(XUser.read());
    }

    @Test
    public void refusedSendLetsTheCodeBeAskedAgain() {
        LoginActivity login = openLogin();
        type(login, R.id.et_mobile, "13800000013");
        // The next send is refused by the server, so no code is recorded for this number.
        BackendServer.refuseNextCode();
        view(login, R.id.tv_request_code).performClick();
        // The button is disabled at once on click, before any answer arrives.
        assertFalse(view(login, R.id.tv_request_code).isEnabled());
        waitFor(() -> view(login, R.id.tv_request_code).isEnabled());
        assertNull(BackendServer.lastCode("13800000013"));
        // After the refusal the button gets its original text back instead of a countdown.
        assertEquals(login.getString(R.string.request_code), view(login, R.id.tv_request_code).getText().toString());
    }
}
