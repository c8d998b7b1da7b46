/*
 * Builds two-level caches on demand and memoizes each one in a concurrent map. Each cache name is
 * wrapped once in a SpiderCache that combines the local manager's cache, the remote manager's
 * cache of the same name and the event handler. The local manager decides which names exist.
 * getCacheNames reports only the names that have been requested and wrapped so far.
 */
package com.torvarex.spider.cache.component.impl;

import com.torvarex.spider.cache.component.CacheEventHandler;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

public class SpiderCacheManager implements CacheManager {

    // 缓存容器
    private final ConcurrentMap<String, Cache> cacheConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * Live read-only view of the map's keys, so it grows as getCache creates wrappers; it is empty
     * before the first successful lookup.
     */
    private final Collection<String> names = Collections.unmodifiableSet(cacheConcurrentHashMap.keySet());

    private CacheManager localCacheManager;
    private CacheManager remoteCacheManager;
    /**
     * These three are read when a wrapper is created, so they must all be set before the first
     * getCache call; changing them later does not affect wrappers already in the map.
     */
    private CacheEventHandler cacheEventHandler;

    public SpiderCacheManager() {

    }

    public SpiderCacheManager(CacheManager localCacheManager, CacheManager remoteCacheManager) {
        this.localCacheManager = localCacheManager;
        this.remoteCacheManager = remoteCacheManager;
    }

    public SpiderCacheManager(CacheManager localCacheManager, CacheManager remoteCacheManager, CacheEventHandler cacheEventHandler) {
        this.localCacheManager = localCacheManager;
        this.remoteCacheManager = remoteCacheManager;
        this.cacheEventHandler = cacheEventHandler;
    }

    @Override
    public Cache getCache(String name) {
        Cache cache = cacheConcurrentHashMap.get(name);

        if (cache == null) {
            // 本地没有配置的缓存名按不存在处理
            Cache localCache = localCacheManager.getCache(name);
            if (localCache == null) {
                return null;
            }
            cache = new SpiderCache(name, localCache, remoteCacheManager.getCache(name), cacheEventHandler);
            // If two threads race on a new name, both build a wrapper, but only the first one
            // stored is kept and returned to both, so all callers share one instance per name.
            Cache existing = cacheConcurrentHashMap.putIfAbsent(name, cache);
            cache = existing == null ? cache : existing;
        }

        return cache;
    }

    @Override
    public Collection<String> getCacheNames() {
        return names;
    }

    public void setLocalCacheManager(CacheManager localCacheManager) {
        this.localCacheManager = localCacheManager;
    }

    public void setRemoteCacheManager(CacheManager remoteCacheManager) {
        this.remoteCacheManager = remoteCacheManager;
    }

    public void setCacheEventHandler(CacheEventHandler cacheEventHandler) {
        this.cacheEventHandler = cacheEventHandler;
    }

    public ConcurrentMap<String, Cache> getCacheConcurrentHashMap() {
        return cacheConcurrentHashMap;
    }

    public Collection<String> getNames() {
        return names;
    }

    public CacheManager getLocalCacheManager() {
        return localCacheManager;
    }

    public CacheManager getRemoteCacheManager() {
        return remoteCacheManager;
    }

    public CacheEventHandler getCacheEventHandler() {
        return cacheEventHandler;
    }
}
