/*
 * Builds MD5-based request signatures. getAuthorizationCode signs the sorted key-value pairs
 * together with a millisecond timestamp and a secret. The map overload of generateMD5 signs the
 * pairs in the map's own iteration order, with no timestamp. Both end in the string overload,
 * which hex-encodes the digest of the UTF-8 bytes.
 */
package com.torvarex.spider.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberSingUtil{
    private static final Logger log = LoggerFactory.getLogger(MemberSingUtil.class);
    public static String getAuthorizationCode(String secret, Map<String, String> map){
        long time = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        if (map != null && !map.isEmpty()) {
            Set<String> keySet = map.keySet();
            List keyList = Arrays.asList(keySet.toArray());
            // Sorting the keys gives a stable order. For {b=2, a=1}, secret s and time 1000, the
            // signed text is 1000a1b2s.
            Collections.sort(keyList);
            for (int i = 0; i < keyList.size(); i++) {
                sb.append(keyList.get(i) + map.get(keyList.get(i)));
            }
        }

        sb = new StringBuilder(time + "").append(sb).append(secret);
        String check = generateMD5(sb.toString());
        // The result carries the timestamp after a semicolon, for example <hex digest>;1000.
        String authorization = check + ";" + time;
        return authorization;
    }

    public static String generateMD5(String text) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            result = new String(new Hex().encode(md));
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, this logs the error and returns an empty string instead of
            // throwing.
            log.error("生成MD5值遇到异常", e);
        }
        return result;
    }

    public static String generateMD5(Map<String, String> generateSignMap, String appSecret) {
        StringBuilder stringBuilder = new StringBuilder();
        // The keys are not sorted here, so with a HashMap the signed order depends on the map
        // implementation.
        for (Map.Entry<String, String> entry : generateSignMap.entrySet()) {
            stringBuilder.append(entry.getKey()).append(entry.getValue());
        }
        stringBuilder.append(appSecret);

        return generateMD5(stringBuilder.toString());
    }
}
