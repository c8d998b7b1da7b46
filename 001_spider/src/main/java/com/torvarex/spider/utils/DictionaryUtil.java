/*
 * The code argument is ignored, so every lookup yields the same display string.
 */
package com.torvarex.spider.utils;

/**
 * 字典查询工具类，目前固定返回"通过"
 */
public class DictionaryUtil {

    public static String getValue(String code) {
        return "通过";
    }
}
