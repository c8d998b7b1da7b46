/*
 * Spring Cache whose reads go through lookup, and lookup copies a remote hit into the local cache.
 * Writes, evictions and clears touch both levels and then publish a CacheEvent with type 1, 2 or 3
 * naming this cache.
 */
package com.torvarex.spider.cache.component.impl;

import com.torvarex.spider.cache.component.CacheEvent;
import com.torvarex.spider.cache.component.CacheEventHandler;

import java.util.concurrent.Callable;

import org.springframework.cache.Cache;
import org.springframework.cache.support.AbstractValueAdaptingCache;

/**
 * 二级缓存：先读本地(Ehcache)再读远程(Redis)，写入与删除两级同时进行，并发布 CacheEvent 同步其他实例的本地缓存
 */
public class SpiderCache extends AbstractValueAdaptingCache {

    private final String name;
    private final Cache localCache;
    private final Cache remoteCache;
    private final CacheEventHandler cacheEventHandler;

    public SpiderCache(String name, Cache localCache, Cache remoteCache, CacheEventHandler cacheEventHandler) {
        // Passing true allows nulls: lookup turns a stored null into the base class's null marker,
        // so get returns a wrapper holding null instead of reporting a miss.
        super(true);
        this.name = name;
        this.localCache = localCache;
        this.remoteCache = remoteCache;
        this.cacheEventHandler = cacheEventHandler;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getNativeCache() {
        // Returns this two-level cache itself rather than either delegate.
        return this;
    }

    @Override
    protected Object lookup(Object key) {
        ValueWrapper wrapper = localCache.get(key);
        if (wrapper == null) {
            wrapper = remoteCache.get(key);
            if (wrapper != null) {
                // A remote hit is copied straight into the local cache, without publishing an
                // event.
                localCache.put(key, wrapper.get());
            }
        }
        return wrapper == null ? null : toStoreValue(wrapper.get());
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Object key, Callable<T> valueLoader) {
        // The method is synchronized on this instance, so loaders for any keys of this cache run
        // one at a time; the lookup here also checks the remote level before the loader is called.
        ValueWrapper wrapper = get(key);
        if (wrapper != null) {
            // A cached null comes back as null without running the loader again.
            return (T) wrapper.get();
        }
        T value;
        try {
            value = valueLoader.call();
        } catch (Exception e) {
            // When the loader fails, the error is wrapped in ValueRetrievalException and nothing
            // is stored.
            throw new ValueRetrievalException(key, valueLoader, e);
        }
        // The loaded value goes through put, so it reaches both levels and is announced with a
        // type 1 event.
        put(key, value);
        return value;
    }

    // CacheEvent type: 1 写入键值, 2 删除键, 3 清空缓存
    @Override
    public void put(Object key, Object value) {
        // Order is local, remote, then event; an exception in one step skips the steps after it.
        localCache.put(key, value);
        remoteCache.put(key, value);
        cacheEventHandler.publishEvent(new CacheEvent(name, key, value, 1));
    }

    @Override
    public void evict(Object key) {
        localCache.evict(key);
        remoteCache.evict(key);
        cacheEventHandler.publishEvent(new CacheEvent(name, key, null, 2));
    }

    @Override
    public void clear() {
        localCache.clear();
        remoteCache.clear();
        // A clear event carries null key and value, since it covers the whole named cache.
        cacheEventHandler.publishEvent(new CacheEvent(name, null, null, 3));
    }
}
