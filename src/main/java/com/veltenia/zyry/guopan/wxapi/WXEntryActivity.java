/*
 * Exposes YSDK's WeChat entry activity under this app's wxapi package.
 */
package com.veltenia.zyry.guopan.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

public class WXEntryActivity extends YSDKWXEntryActivity {}
