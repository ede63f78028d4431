package cn.renrolix.zyry;

import android.os.Bundle;

import app.vsg3.com.vsgsdk.VsgSDK;

import com.garrania.plugin.Bridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the game runs in it, and the SDK hub starts with it.
 */
public class AppActivity extends Cocos2dxActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bridge.setCocosActivity(this);
    VsgSDK.getInstance().init(this);
  }
}
