package com.velmetia.paizhaofanyi.activity;

import com.velmetia.paizhaofanyi.BApp;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;

/**
 * A single shared Runnable. It reads the stored consent when it runs and passes that value to
 * initSdks.
 */
final class LaunchTask
  implements Runnable
{
  public static final LaunchTask INSTANCE;
  
  static
  {
    LaunchTask localLaunchTask = new LaunchTask();
    INSTANCE = localLaunchTask;
  }
  
  @Override
  public final void run()
  {
    boolean bool = PrivacyPrefs.isPrivacyAgreed();
    BApp.getApp().initSdks(bool);
  }
}
