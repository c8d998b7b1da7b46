package com.torvarex.spider.cache.component;

public interface CacheEventHandler {

    /**
     * 发布消息.
     *
     * @param cacheEvent
     */
    void publishEvent(CacheEvent cacheEvent);

    /**
     * 接收消息.
     *
     * @param message
     */
    void handleMessage(CacheEvent message);
}
