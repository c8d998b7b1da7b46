/*
 * Encrypts and decrypts strings with AES in CBC mode through the Bouncy Castle provider. Both
 * directions use the configured key and the same IV held in the instance, so decrypt reverses
 * encrypt, and ciphertext travels as hex text. Any failure is logged and rethrown as a
 * RuntimeException.
 */
package com.torvarex.spider.utils;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class AESUtil {

  private static final Logger log = LoggerFactory.getLogger(AESUtil.class);

  @Value("${aes.key}")
  String key;

  byte[] iv = new byte[]{49, 53, 54, 51, 52, 51, 50, 49, 55, 55, 57, 53, 52, 51, 48, 49};

  public String encrypt(String content) {
    try {
      // Calling this on every use does no harm, because addProvider leaves an already installed
      // provider in place.
      Security.addProvider(new BouncyCastleProvider());
      // The key is the platform-default bytes of aes.key, so that byte length must be 16, 24 or 32
      // for AES to accept it.
      Key secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
      Cipher in = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
      in.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
      byte[] enc = in.doFinal(content.getBytes());
      return new String(Hex.encode(enc));
    } catch (Exception e) {
      log.error("加密遇到异常", e);
      throw new RuntimeException(e);
    }
  }

  public String decrypt(String encryptContent) {

    try {
      Security.addProvider(new BouncyCastleProvider());

      Key secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");

      byte[] enc = Hex.decode(encryptContent.getBytes());
      Cipher out = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
      out.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
      byte[] dec = out.doFinal(enc);
      // Decoding uses the platform default charset, which matches the getBytes call in encrypt.
      return new String(dec);
    } catch (Exception e) {
      log.error("解密遇到异常", e);
      throw new RuntimeException(e);
    }


  }

}
