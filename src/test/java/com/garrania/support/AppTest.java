/*
 * Checks App's manifest meta-data lookups: values read through the real package, then an empty
 * string and -1 when the context names a package that is not installed.
 */
package com.garrania.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void metaDataIsReadFromTheManifest() {
    assertEquals("zyry_guopan", App.getMetaStr(RuntimeEnvironment.getApplication(), "Vsg_appID"));
    assertEquals(118001, App.getMetaInt("APP_ID"));
  }

  @Test
  public void failedLookUpsGiveEmptyTextAndMinusOne() {
    // Overriding only the package name makes the meta-data lookup miss while the rest of the
    // context still works.
    Context unknown = new ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public String getPackageName() {
        return "no.such.app";
      }
    };
    assertEquals("", App.getMetaStr(unknown, "Vsg_appID"));
    // getMetaInt takes no context, so the test sets the static App.sContext first.
    App.sContext = unknown;
    assertEquals(-1, App.getMetaInt("APP_ID"));
  }
}
