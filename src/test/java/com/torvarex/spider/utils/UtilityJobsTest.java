/*
 * Checks the project's crypto, signing and content helpers, running inside the Spring context so
 * that AESUtil arrives as a configured bean. The password tests build the manager's input by hand:
 * wrap produces the outer base64 layout, and method2Payload the shifted, checksummed payload
 * inside it. The method 1 test reads the private keySeeds field by reflection and derives the same
 * AES key the manager uses. The other tests call static helpers with small fixed inputs and
 * compare exact outputs.
 */
package com.torvarex.spider.utils;

import com.torvarex.spider.bean.SiteInc;
import com.torvarex.spider.code.community.CommentStatusConstant;
import com.torvarex.spider.code.community.DictionaryConstant;
import com.torvarex.spider.code.community.DynamicConstantStatusCode;
import com.torvarex.spider.code.community.UserCertificationStatusConstant;
import com.torvarex.spider.code.community.UserliveLicenseStatusConstant;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Crypto and signing, and the content helpers. */
@SpringBootTest
@AutoConfigureMockMvc
class UtilityJobsTest {

    @Autowired
    private AESUtil aesUtil;

    private final DatabasePasswordManager passwordManager = new DatabasePasswordManager();

    @Test
    void aesRoundTripsThroughHex() {
        String encrypted = aesUtil.encrypt("数据库 password");
        // The encrypted text must be lowercase hex only, which is the form decrypt reads back.
        assertTrue(encrypted.matches("[0-9a-f]+"));
        assertEquals("数据库 password", aesUtil.decrypt(encrypted));
        // Removing one byte's worth of hex must make decrypt fail with a RuntimeException rather
        // than return wrong text.
        assertThrows(RuntimeException.class, () -> aesUtil.decrypt(encrypted.substring(2)));
    }

    /** Input in the format decryptPassword reads: base64(control digit, method digit, payload). */
    private static String wrap(int controlBit, int method, String payload) {
        // For example, wrap(3, 2, p) base64-encodes the UTF-8 bytes of "32" followed by p. Both
        // numbers must be single digits to fill those two leading positions.
        return Base64.getEncoder().encodeToString((controlBit + "" + method + payload).getBytes(StandardCharsets.UTF_8));
    }

    /** Method 2 payload: the control digit put in the middle, each character shifted up, a checksum last. */
    private static String method2Payload(String password, int controlBit, int checksumOffset) {
        // For "secret12" (length 8) with control 3, the digit goes in at index 4, giving
        // "secr3et12".
        String withControl = password.substring(0, password.length() / 2) + controlBit + password.substring(password.length() / 2);
        StringBuilder shifted = new StringBuilder();
        for (char c : withControl.toCharArray()) {
            // Each char is raised by the control value, so 's' becomes 'v' and the inserted '3'
            // becomes '6'.
            shifted.append((char) (c + controlBit));
        }
        // The checksum is the sum of the shifted chars plus the offset, modulo 256. Any offset
        // other than 0 gives a wrong checksum, which the rejection test relies on.
        shifted.append((char) ((shifted.chars().sum() + checksumOffset) % 256));
        // Encoded as UTF-8, so any char of 128 or above takes two bytes in the base64 payload.
        return Base64.getEncoder().encodeToString(shifted.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void databasePasswordsDecodeByMethod() throws Exception {
        // Method 2 needs no key; the round trip shows the manager reverses method2Payload for
        // control 3.
        assertEquals("secret12", passwordManager.decryptPassword(wrap(3, 2, method2Payload("secret12", 3, 0))));

        // method 1: AES with a key hashed from the seed the control digit picks, as the manager holds it
        Field seedsField = DatabasePasswordManager.class.getDeclaredField("keySeeds");
        seedsField.setAccessible(true);
        String[] seeds = (String[]) seedsField.get(passwordManager);
        // Control 5 picks seeds[5 % seeds.length]. The key is the SHA-256 of that seed followed by
        // "5", giving the 32 bytes AES-256 takes.
        byte[] key = MessageDigest.getInstance("SHA-256").digest((seeds[5 % seeds.length] + 5).getBytes(StandardCharsets.UTF_8));
        // A fresh random IV each run; it travels ahead of the ciphertext, so no fixed IV is
        // needed.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] ciphertext = cipher.doFinal("库密码-1".getBytes(StandardCharsets.UTF_8));
        // Payload layout: 16 IV bytes, then the ciphertext, base64-encoded before wrap encodes the
        // whole string again.
        byte[] payload = new byte[16 + ciphertext.length];
        System.arraycopy(iv, 0, payload, 0, 16);
        System.arraycopy(ciphertext, 0, payload, 16, ciphertext.length);
        assertEquals("库密码-1", passwordManager.decryptPassword(wrap(5, 1, Base64.getEncoder().encodeToString(payload))));
    }

    @Test
    void databasePasswordsRefuseUnknownMethodsAndBadChecksums() {
        // Method digit 7 is not one the manager accepts, and the message names the digit it got.
        IllegalArgumentException method = assertThrows(IllegalArgumentException.class,
                () -> passwordManager.decryptPassword(wrap(3, 7, method2Payload("secret12", 3, 0))));
        assertEquals("不支持的解密方法: 7", method.getMessage());
        // An offset of 1 moves the checksum by one, so it no longer matches the payload and
        // decoding is refused.
        IllegalArgumentException checksum = assertThrows(IllegalArgumentException.class,
                () -> passwordManager.decryptPassword(wrap(3, 2, method2Payload("secret12", 3, 1))));
        assertEquals("校验失败，数据可能被篡改", checksum.getMessage());
    }

    @Test
    void memberSignaturesAreMd5OverTimeSortedPairsAndSecret() {
        // HashMap order is not defined, yet the expected hash uses the pairs sorted by key, as
        // "a1b2".
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // The result is the MD5 hex, then ';', then the time value hashed ahead of the pairs; the
        // assertion rebuilds the hash from that second part.
        String[] code = MemberSingUtil.getAuthorizationCode("s3cret", params).split(";");
        assertEquals(DigestUtils.md5Hex(code[1] + "a1b2" + "s3cret"), code[0]);

        // generateMD5 keeps the map's own order: insertion order y, x gives "y2x1" before the
        // secret, unsorted.
        Map<String, String> ordered = new LinkedHashMap<>();
        ordered.put("y", "2");
        ordered.put("x", "1");
        assertEquals(DigestUtils.md5Hex("y2x1app"), MemberSingUtil.generateMD5(ordered, "app"));
    }

    @Test
    void dynamicContentSplitsTheActionFromTheFirstParagraph() {
        // The <sa> element in the first paragraph becomes actionUrl and is removed from that
        // paragraph; the paragraphs are then joined with a newline.
        Map<String, String> parsed = DocumentUtil.parseDynamicContent("<p><sa>https://example.com/go</sa>正文</p><p>第二段</p>");
        assertEquals("https://example.com/go", parsed.get("actionUrl"));
        assertEquals("<p>正文</p>\n<p>第二段</p>", parsed.get("dynamicContent"));

        // Empty input, an <sa> outside the first paragraph, or one outside any <p> each give an
        // empty map rather than null.
        assertTrue(DocumentUtil.parseDynamicContent("").isEmpty());
        assertTrue(DocumentUtil.parseDynamicContent("<p>正文</p><p><sa>x</sa></p>").isEmpty());
        assertTrue(DocumentUtil.parseDynamicContent("<div><sa>x</sa></div>").isEmpty());
    }

    @Test
    void codeEnumsMapCodesToTheirTexts() {
        // Unknown codes give null rather than throwing. String codes are compared as written, so
        // "001" matches and "1" does not.
        assertEquals("审核通过", DynamicConstantStatusCode.getMessage(4));
        assertNull(DynamicConstantStatusCode.getMessage(10));
        assertEquals("待审核", CommentStatusConstant.getMessage(3));
        assertNull(CommentStatusConstant.getMessage(6));
        assertEquals("栏目", DictionaryConstant.getMessage("001"));
        assertNull(DictionaryConstant.getMessage("1"));
        assertEquals("直播执照待审核", UserliveLicenseStatusConstant.getMessage("2"));
        assertNull(UserliveLicenseStatusConstant.getMessage(null));
        assertEquals("认证审核成功", UserCertificationStatusConstant.getMessage("4"));
        assertNull(UserCertificationStatusConstant.getMessage("5"));
    }

    @Test
    void siteIncValidatesOnlyWithoutFilters() {
        // A blank siteName and an order do not count as filters, but a province or a type does,
        // and either makes validate return false.
        SiteInc site = new SiteInc();
        site.setSiteName("  ");
        site.setOrder("siteId");
        assertTrue(site.validate());
        site.setProvince("北京");
        assertFalse(site.validate());
        site.setProvince(null);
        site.setType(1);
        assertFalse(site.validate());
    }
}
