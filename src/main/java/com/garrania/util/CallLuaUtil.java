package com.garrania.util;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class CallLuaUtil {

  /**
   * Lua runs on the GL thread, so the call is queued there.
   */
  public static void callLuaFunction(Cocos2dxActivity activity, final String function, final String text) {
    activity.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, text);
      }
    });
  }
}
