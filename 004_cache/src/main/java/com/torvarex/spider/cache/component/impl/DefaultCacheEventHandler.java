/*
 * Carries cache changes between application instances over Redis publish/subscribe. publishEvent
 * sends a CacheEvent on the configured channel through the RedisTemplate. handleMessage is invoked
 * for each event received on that channel and replays the change onto the local CacheManager only,
 * so each subscriber's local copy follows the publisher's. The managers and the channel are plain
 * fields, set by a constructor or by the setters.
 */
package com.torvarex.spider.cache.component.impl;

import com.torvarex.spider.cache.component.CacheEvent;
import com.torvarex.spider.cache.component.CacheEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.CacheManager;
import org.springframework.data.redis.core.RedisTemplate;

public class DefaultCacheEventHandler implements CacheEventHandler {

    private static final Logger log = LoggerFactory.getLogger(DefaultCacheEventHandler.class);

    private CacheManager localCacheManager;
    private RedisTemplate redisTemplate;
    private String channel;

    public DefaultCacheEventHandler() {

    }

    /**
     * Leaves channel unset, so setChannel must supply it before publishEvent is called.
     */
    public DefaultCacheEventHandler(CacheManager localCacheManager, RedisTemplate redisTemplate) {
        this.localCacheManager = localCacheManager;
        this.redisTemplate = redisTemplate;
    }

    public DefaultCacheEventHandler(CacheManager localCacheManager, RedisTemplate redisTemplate, String channel) {
        this.localCacheManager = localCacheManager;
        this.redisTemplate = redisTemplate;
        this.channel = channel;
    }

    @Override
    public void publishEvent(CacheEvent cacheEvent) {
        // The event is encoded by the template's value serializer; the remote cache contents are
        // not touched here.
        redisTemplate.convertAndSend(channel, cacheEvent);
    }

    @Override
    public void handleMessage(CacheEvent message) {

        log.info("更新缓存: {" + message.getName() + "},{" + message.getKey() + "{}" + message.getValue() + "}");

        // 1: 写入键值, 2: 删除键, 3: 清空缓存
        switch (message.getType()) {
            case 1:
                localCacheManager.getCache(message.getName()).put(message.getKey(), message.getValue());
                break;
            case 2:
                // For an event with name "user", key 42 and type 2, only key 42 is removed, and
                // only from this instance's local "user" cache.
                localCacheManager.getCache(message.getName()).evict(message.getKey());
                break;
            case 3:
                localCacheManager.getCache(message.getName()).clear();
                break;
            // Unknown type values are dropped silently and leave the local cache unchanged.
            default:
                break;
        }

    }

    public void setLocalCacheManager(CacheManager localCacheManager) {
        this.localCacheManager = localCacheManager;
    }

    public void setRedisTemplate(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public CacheManager getLocalCacheManager() {
        return localCacheManager;
    }

    public RedisTemplate getRedisTemplate() {
        return redisTemplate;
    }

    public String getChannel() {
        return channel;
    }
}
