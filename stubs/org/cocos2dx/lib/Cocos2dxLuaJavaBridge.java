/** Plain stand-in for the Cocos2d-x Lua bridge: logs under "Cocos2dxLua" the Lua call it would make. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
  public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
    Log.d("Cocos2dxLua", luaFunctionName + "(" + value + ")");
    return 0;
  }
}
