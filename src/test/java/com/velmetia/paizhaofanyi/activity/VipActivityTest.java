package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;


import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.velmetia.paizhaofanyi.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VipActivityTest {

    @Before
    public void setUp() {
        XUser.clear();
        UserProfile.clear();
    }

    private static VipActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class);
        intent.putExtra("result_type", tab);
        return Robolectric.buildActivity(VipActivity.class, intent).setup().get();
    }

    private static String text(VipActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProducts() {
        VipActivity vip = open(0);
        waitFor(() -> text(vip, R.id.tv_permanent).length() > 0 && vip.getPayChannels().size() == 2);
        assertEquals("永久会员", text(vip, R.id.tv_permanent));
        assertEquals("¥ 298", text(vip, R.id.tv_permanent_price));
        assertEquals("月度会员", text(vip, R.id.tv_week));
        assertEquals("年度会员", text(vip, R.id.tv_month));
    }
}
