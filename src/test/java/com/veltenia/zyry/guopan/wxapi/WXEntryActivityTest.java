/*
 * Checks that the manifest declares WXEntryActivity as exported and that the activity is already
 * finishing once it has been created.
 */
package com.veltenia.zyry.guopan.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  @Test
  public void registeredExportedAndFinishesOnceOpened() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0).exported);
    // setup drives the activity through create, start and resume before isFinishing is checked.
    assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
  }
}
