package cn.renrolix.zyry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Test helpers: the app started as Android starts it, what Lua got, and the tests' private key. */
public class Game {
  /** Pairs with the manifest's Vsg_appKey; it lives only among the tests. */
  public static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBALzhX2SmZimBz8jHWFQSUZplPQrpV/vleQzjEW6fND66AYkAu+6jSiarIGXWsSrTIrncqPbTwiQLilBHX8faxb6C388qVufnuL0es9cAKwH7bOpT0y4eav9BjIpqkGWvVe0vSIEqPv0jtXvorid2ez1djRzr/EdQv2jMkJcPt6ODAgMBAAECgYBAG66pFuFuDSVdXGvafS09XkdNwM2gLc7cVOXByj+NWszSl3EyGjI81bB1YF1Zz7flpcOjo1Qtr80OWmtkBhk/bdriKDgukyecm6BsYtAr10OgTqkvuHgsVDBQPrlEMx63WVl0KTTfNTk476mkPpXoU9oCVM/SGZXMSnAtNiidQQJBAPpz4orWssSRSDbyCldErBDjnzG1HRtJJ0YklumWWUOD1zIrrHmCD+WLTFQhmYEQWYMhv7U+FdHeUctV5uOrZ2sCQQDBEFxcK79XeHsVLnzYFD91J0pHQBrYOpnsQNEI5n7/X/un8Ff/TsKutxLj7fclUKmlFYer7Elq5rsGPd5dPPJJAkAUwjYsu87lbAVISJeC1DZO0A8J17Ep6c5PigjYI5YSeoMDrYsGJzmaFQmmj4JhqDFDJTD2nMbCNmMhL2WLyVExAkAMEnvT/6BNVelMX8XKtSlqp/RLFEUZdECft0Xa6p7SVSwlSjAWdNRTnHr/6adkm/CftALxyyqkFp1nPIMlDWSRAkBJvBCeXk+Fiml5sgBOXUxIIiS+6PfF9BdN8gA+ExEyZRfZPocFHqd9UHX76SB6KI7FS5jEoNkxHWbCS6RjZXcK";

  /** Builds the launcher activity that the manifest names, with the launcher intent. */
  public static Activity start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  public static List<String> logs(String tag) {
    shadowOf(Looper.getMainLooper()).idle();
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  /** The Lua calls that the Cocos2d-x stand-in logged. */
  public static List<String> lua() {
    return logs("Cocos2dxLua");
  }

  public static String last(List<String> messages) {
    return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
  }

  /** Runs one block through the RSA cipher with the tests' private key. */
  public static byte[] rsaPrivate(int mode, byte[] input) throws Exception {
    PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(mode, key);
    return cipher.doFinal(input);
  }

  /** Decrypts Base64 text of 128-byte blocks with the tests' private key. */
  public static String decrypt(String base64) throws Exception {
    byte[] data = Base64.decode(base64, Base64.DEFAULT);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = 0; i < data.length; i += 128) {
      out.write(rsaPrivate(Cipher.DECRYPT_MODE, Arrays.copyOfRange(data, i, i + 128)));
    }
    return out.toString("UTF-8");
  }
}
