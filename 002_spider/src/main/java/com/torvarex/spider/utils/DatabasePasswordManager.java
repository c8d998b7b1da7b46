/*
 * Decodes stored database passwords from a Base64 envelope whose first two characters give a
 * control digit and a method digit. decryptPassword reads both digits and routes the rest of the
 * envelope to one of two decoders. method1Decrypt uses AES-CBC with a key hashed from a seed
 * chosen by the control value. method2Decrypt checks a checksum, shifts each character back and
 * removes inserted control digits.
 */
package com.torvarex.spider.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 数据库密码解密工具
 */
public class DatabasePasswordManager {

    /**
     * 密钥种子
     */
    private final String[] keySeeds = {
            "<KEY_SEED_1>",
            "<KEY_SEED_2>",
            "<KEY_SEED_3>",
            "<KEY_SEED_4>"
    };

    /**
     * 初始化生成随机数
     */
    private final SecureRandom secureRandom = new SecureRandom();

    /**
     * 密码校验
     */
    private boolean validatePassword(String password) {
        // Only non-null strings longer than six characters pass, so seven characters is the
        // shortest accepted length.
        return password != null && password.length() > 6;
    }

    /**
     * 根据种子生成密钥
     */
    private byte[] generateKeyFromSeed(String seed, int controlBit) throws Exception {
        // 组合种子和控制位
        String combined = seed + controlBit;

        // 使用SHA-256生成原始密钥
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // SHA-256 yields 32 bytes, so the key is a 256-bit AES key. For example, a seed "s" with
        // control 3 hashes the text "s3".
        byte[] originalKey = digest.digest(combined.getBytes(StandardCharsets.UTF_8));

        return originalKey;
    }

    /**
     * 解码密码
     */
    public String decryptPassword(String encryptedPassword) throws Exception {
        // 解码Base64，获取原始密文
        byte[] decodedBytes = Base64.getDecoder().decode(encryptedPassword);
        // 密文转字符串
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);

        // 提取控制位
        int controlBit = Character.getNumericValue(decodedString.charAt(0));
        // getNumericValue gives -1 for non-numeric characters and 10 or more for letters, so such
        // a method character falls through to the exception below. Fewer than two decoded
        // characters makes charAt throw.
        int method = Character.getNumericValue(decodedString.charAt(1));
        // 获取真正的密文
        String encryptedContent = decodedString.substring(2);

        if (method == 1) {
            return method1Decrypt(encryptedContent, controlBit);
        } else if (method == 2) {
            return method2Decrypt(encryptedContent, controlBit);
        } else {
            throw new IllegalArgumentException("不支持的解密方法: " + method);
        }
    }

    /**
     * 解码 - 方式1：基于AES解密
     */
    private String method1Decrypt(String encryptedContent, int controlBit) throws Exception {
        // 根据控制位选择密钥种子
        int seedIndex = controlBit % keySeeds.length;
        // With four seeds, a control value of 6 selects index 2.
        String seed = keySeeds[seedIndex];

        // 生成密钥
        byte[] key = generateKeyFromSeed(seed, controlBit);

        // 解码Base64，获取原始密文
        byte[] encryptedBytes = Base64.getDecoder().decode(encryptedContent);

        // 提取IV (前16字节)
        byte[] iv = new byte[16];
        // The decoded bytes are a 16-byte IV followed by the ciphertext. Input shorter than 16
        // bytes gives a negative array size and throws.
        byte[] ciphertext = new byte[encryptedBytes.length - 16];
        System.arraycopy(encryptedBytes, 0, iv, 0, 16);
        System.arraycopy(encryptedBytes, 16, ciphertext, 0, ciphertext.length);

        // 创建密钥和IV参数
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // 初始化解密
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A wrong key or altered ciphertext typically fails in doFinal below, with a padding
        // exception.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

        // 执行解密
        byte[] plaintext = cipher.doFinal(ciphertext);

        return new String(plaintext, StandardCharsets.UTF_8);
    }

    /**
     * 解码 - 方式2：Unicode替换
     */
    private String method2Decrypt(String encryptedContent, int controlBit) {
        // Base64解码
        byte[] decodedBytes = Base64.getDecoder().decode(encryptedContent);
        String encryptedData = new String(decodedBytes, StandardCharsets.UTF_8);

        // 提取校验和
        char checksum = encryptedData.charAt(encryptedData.length() - 1);
        // The final character must equal the sum of the other characters' codes modulo 256. For
        // example, "AB" gives 65+66=131, so it must end in the character with code 131.
        String encryptedChars = encryptedData.substring(0, encryptedData.length() - 1);

        // 验证校验和
        int calculatedChecksum = encryptedChars.chars().sum() % 256;
        if (checksum != calculatedChecksum) {
            throw new IllegalArgumentException("校验失败，数据可能被篡改");
        }

        // 解密字符
        StringBuilder decryptedChars = new StringBuilder();
        for (char c : encryptedChars.toCharArray()) {
            // 减去控制位还原
            char originalChar = (char) ((c - controlBit) % 65536);
            decryptedChars.append(originalChar);
        }

        // 移除中间位置插入的控制位
        String decryptedStr = decryptedChars.toString();
        String controlStr = String.valueOf(controlBit);
        // The control value's digits sit at the middle index. For example, "a7bc" with control 7
        // gives pos (4-1)/2=1, and cutting one digit there yields "abc".
        int pos = (decryptedStr.length() - 1) / 2;

        if (pos != -1) {
            return decryptedStr.substring(0, pos) + decryptedStr.substring(pos + controlStr.length());
        }

        return decryptedStr;
    }
}
