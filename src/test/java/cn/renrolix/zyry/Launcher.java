package cn.renrolix.zyry;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the launcher activity as Android does and prints what it
 * shows; Robolectric's log goes to stdout beside it. Run it with mvn test -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
  @Test
  public void start() throws Exception {
    Activity activity = Game.start();
    System.out.println("started " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
    print(activity.getWindow().getDecorView(), "  ");
  }

  private static void print(View view, String indent) {
    System.out.println(indent + view.getClass().getSimpleName() + (view.isShown() ? " shown" : " hidden"));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
