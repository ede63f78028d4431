/*
 * RSA with PKCS#1 v1.5 padding under a public key given as Base64 X.509 text: encryption cuts the
 * UTF-8 bytes into blocks and Base64-encodes the joined ciphertext, and decryption undoes this in
 * 128-byte chunks. The default key is HGApp.appKey copied when the class loads, so appKey must be
 * set before HGRsa is first touched. Any exception makes either method return null.
 */
package com.garrania.util;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class HGRsa {
  private static final String ALGORITHM = "RSA";
  private static final String RSA_PUBLIC = HGApp.appKey;

  /**
   * Base64-decodes the text, wraps it as an X.509 spec and lets KeyFactory build the key.
   */
  private static PublicKey getPublicKeyFromX509(String algorithm, String base64Key) throws NoSuchAlgorithmException, Exception {
    byte[] decodedKey = Base64.decode(base64Key, Base64.DEFAULT);
    X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);
    KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
    return keyFactory.generatePublic(x509);
  }

  public static String encryptByPublic(String content) {
    return encryptByPublic(content, HGRsa.RSA_PUBLIC);
  }

  /**
   * The same, with the given Base64 X.509 public key.
   */
  public static String encryptByPublic(String content, String publicKey) {
    try {
      PublicKey pubkey = HGRsa.getPublicKeyFromX509(HGRsa.ALGORITHM, publicKey);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, pubkey);
      byte[] plaintext = content.getBytes("UTF-8");
      int blockSize = cipher.getBlockSize();
      int outputSize = cipher.getOutputSize(plaintext.length);
      int remainder = plaintext.length % blockSize;
      // Rounds up: with blockSize 100, 250 bytes gives 2 full blocks plus a remainder of 50, so
      // blockCount is 3 and raw holds 3 * outputSize bytes.
      int blockCount = remainder == 0 ? plaintext.length / blockSize : plaintext.length / blockSize + 1;
      byte[] raw = new byte[outputSize * blockCount];
      // Block i reads from i * blockSize and writes at i * outputSize; with 250 bytes, i = 2 has
      // 50 bytes left and takes the else branch.
      for (int i = 0; plaintext.length - i * blockSize > 0; i++) {
        Log.d("Tiny", "rsa:" + i + " size:" + blockSize);
        if (plaintext.length - i * blockSize > blockSize) {
          cipher.doFinal(plaintext, i * blockSize, blockSize, raw, i * outputSize);
        } else {
          cipher.doFinal(plaintext, i * blockSize, plaintext.length - i * blockSize, raw, i * outputSize);
        }
      }
      return new String(Base64.encode(raw, Base64.DEFAULT));
    } catch (Exception e) {

    }

    return null;
  }

  public static String decryptByPublic(String content) {
    try {
      PublicKey pubkey = HGRsa.getPublicKeyFromX509(HGRsa.ALGORITHM, HGRsa.RSA_PUBLIC);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, pubkey);
      byte[] encryptedData = Base64.decode(content, Base64.DEFAULT);
      InputStream ins = new ByteArrayInputStream(encryptedData);
      ByteArrayOutputStream writer = new ByteArrayOutputStream();
      // 将需要解密的内容按128字节拆开逐块解密
      byte[] buf = new byte[128];
      int bufl;
      while ((bufl = ins.read(buf)) != -1) {
        byte[] block = null;

        // With a ByteArrayInputStream only the last read can be short; it is copied into an array
        // of exactly bufl bytes so doFinal sees no stale data.
        if (buf.length == bufl) {
          block = buf;
        } else {
          block = new byte[bufl];
          for (int i = 0; i < bufl; i++) {
            block[i] = buf[i];
          }
        }
        writer.write(cipher.doFinal(block));
      }
      // Plaintexts of all chunks are joined and decoded as UTF-8.
      return new String(writer.toByteArray(), "utf-8");
    } catch (Exception e) {
    }
    return null;
  }
}
