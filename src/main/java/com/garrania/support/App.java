/*
 * Application subclass that stores the application context in a static field during onCreate and
 * reads values from the manifest's application meta-data. getContext returns null before onCreate
 * has run.
 */
package com.garrania.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class App extends Application {

  static Context sContext;

  /**
   * Any failure, such as absent meta-data, is caught and the initial value returned; a missing key
   * gives null from Bundle.getString.
   */
  public static String getMetaStr(Context ctx, String key) {
    String val = "";
    try {
      ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
      val = ai.metaData.getString(key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return val;
  }

  public static int getMetaInt(String key) {
    // -1 marks a failed lookup, including a null context before onCreate; a missing key instead
    // yields 0 from Bundle.getInt.
    int val = -1;
    try {
      ApplicationInfo ai = App.getContext().getPackageManager().getApplicationInfo(App.getContext().getPackageName(), PackageManager.GET_META_DATA);
      val = ai.metaData.getInt(key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return val;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    sContext = getApplicationContext();
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  public static Context getContext() {
    return sContext;
  }

}
