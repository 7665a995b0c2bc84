/*
 * Stateless singleton Runnable that starts the app's SDK initialisation, telling it whether the
 * user has agreed to the privacy terms.
 */
package com.velmetia.paizhaofanyi.activity;

import com.velmetia.paizhaofanyi.BApp;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;

final class LaunchTask
  implements Runnable
{
  public static final LaunchTask INSTANCE = new LaunchTask();
  
  @Override
  public final void run()
  {
    BApp.getApp().initSdks(PrivacyPrefs.isPrivacyAgreed());
  }
}
