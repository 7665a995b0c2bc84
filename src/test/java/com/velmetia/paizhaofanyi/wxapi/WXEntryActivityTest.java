/*
 * Builds the intents WeChat would deliver to WXEntryActivity and checks how the screen answers
 * them. A successful share shows a toast and a denied sign-in shows none, and the screen finishes
 * in both cases.
 */
package com.velmetia.paizhaofanyi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velmetia.paizhaofanyi.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WXEntryActivityTest {

    /** The intent WeChat sends back with a response, signed the way the SDK checks it. */
    private static Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        // The response fields go in as extras the way the SDK bundles them, so the activity can
        // rebuild the same response from the intent.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        String content = "weixin://sendresp?appid=";
        int sdkVersion = 0x27000D00;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum takes the same content string, version and package as the extras above, so
        // changing any of them means changing its arguments too.
        intent.putExtra("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }

    @Test
    public void answersWhatWeChatSendsBack() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(shared)).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Toasts are reset so a null latest toast shows the denied sign-in displayed none.
        ShadowToast.reset();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(denied)).setup().get();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(activity.isFinishing());
    }
}
