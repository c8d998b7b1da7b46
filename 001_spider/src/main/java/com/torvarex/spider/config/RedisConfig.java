/*
 * Loads redis.properties from the classpath once, while the class initializes, into a single
 * shared instance, and answers key lookups from it.
 */
package com.torvarex.spider.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * RedisPool 的连接配置，读取类路径下的 redis.properties
 */
public final class RedisConfig {

    private static final RedisConfig INSTANCE = new RedisConfig();

    private final Properties properties = new Properties();

    /**
     * An IOException is rethrown unchecked inside the static initializer, so it surfaces as an
     * initialization error on the first use of the class.
     */
    private RedisConfig() {
        try (InputStream in = RedisConfig.class.getClassLoader().getResourceAsStream("redis.properties")) {
            // 文件缺失时配置为空，由 RedisPool 的初始化报错
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("读取 redis.properties 失败", e);
        }
    }

    public static RedisConfig instance() {
        return INSTANCE;
    }

    public String getValue(String key) {
        // Returns null for any absent key, and for every key when the file was not found.
        return properties.getProperty(key);
    }
}
