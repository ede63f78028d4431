/*
 * Logs under the tag Tiny, but only when Config.IS_TINY_LOG_PRINT is set.
 */
package com.garrania.util;

import android.util.Log;

import com.garrania.support.Config;

public class Util {

  public static void i(String msg) {
    if (Config.IS_TINY_LOG_PRINT) {
      Log.i("Tiny", msg);
    }
  }
}
