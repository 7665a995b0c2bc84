/*
 * Singleton listener for the one-key login SDK's phone-info prefetch. It only logs the status
 * code, the result text and the recorded launch start time.
 */
package com.velmetia.paizhaofanyi.activity;

import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.velmetia.paizhaofanyi.util.LaunchTiming;

final class InitResultCallback
  implements GetPhoneInfoListener
{
  public static final InitResultCallback INSTANCE = new InitResultCallback();
  
  @Override
  public final void getPhoneInfoStatus(int code, String result)
  {
    Log.e("SplashActivity", "预取号： code==" + code + "   result==" + result + " NetworkMgsUtils.INIT_COST_TIME=" + LaunchTiming.startTime);
  }
}
