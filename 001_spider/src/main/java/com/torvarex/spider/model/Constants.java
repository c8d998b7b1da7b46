/*
 * Three string codes, 0, 1 and 2, named fixed, dynamic and prefix.
 */
package com.torvarex.spider.model;

/**
 * 常用静态常量配置
 *
 */
public class Constants {
    public interface Model {
        String fixed = "0";
        String dynamic = "1";
        String prefix = "2";
    }
}
