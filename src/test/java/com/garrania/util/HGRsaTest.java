/*
 * Round-trips text between HGRsa and Game's private-key helpers. setKey loads Vsg_appKey from the
 * manifest into HGApp.appKey before each test, so HGRsa has its key.
 */
package com.garrania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import cn.renrolix.zyry.Game;

import com.garrania.support.App;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HGRsaTest {
  /** Over two RSA blocks, with characters that straddle block edges. */
  private static final String TEXT = "角色".repeat(60) + "-end";

  @Before
  public void setKey() {
    HGApp.appKey = App.getMetaStr(RuntimeEnvironment.getApplication(), "Vsg_appKey");
  }

  @Test
  public void encryptByPublicIsReadByThePrivateKey() throws Exception {
    assertEquals(TEXT, Game.decrypt(HGRsa.encryptByPublic(TEXT)));
  }

  @Test
  public void decryptByPublicReadsWhatThePrivateKeyEncrypted() throws Exception {
    byte[] plain = TEXT.getBytes(StandardCharsets.UTF_8);
    ByteArrayOutputStream cipherText = new ByteArrayOutputStream();
    // The 364 UTF-8 bytes (120 three-byte characters plus 4 for -end) split into chunks of 117,
    // 117, 117 and 13, each encrypted as its own block and then concatenated.
    for (int i = 0; i < plain.length; i += 117) {
      cipherText.write(Game.rsaPrivate(Cipher.ENCRYPT_MODE, Arrays.copyOfRange(plain, i, Math.min(plain.length, i + 117))));
    }
    assertEquals(TEXT, HGRsa.decryptByPublic(Base64.encodeToString(cipherText.toByteArray(), Base64.DEFAULT)));
    // A short Base64 input that is not a ciphertext must give null.
    assertNull(HGRsa.decryptByPublic("bm90IHJzYQ=="));
  }
}
