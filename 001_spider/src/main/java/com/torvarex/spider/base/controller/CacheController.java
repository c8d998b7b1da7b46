/*
 * Exposes POST endpoints under "cache" that evict cached entries and return a ResultDTO. Local
 * Ehcache caches are listed through the Ehcache manager, which can enumerate cache names and keys.
 * Eviction itself goes through the general CacheManager under the same cache name. Redis caches
 * are cleared through the Redis manager, either by a single key or by a key pattern. A cache name
 * that cannot be found gives a failed result. A cache with no keys, or no caches at all, gives a
 * success result with no data.
 */
package com.torvarex.spider.base.controller;

import com.torvarex.spider.base.ResultDTO;

import java.util.Collection;
import java.util.List;

import net.sf.ehcache.Ehcache;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.data.redis.cache.RedisCache;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("cache")
public class CacheController {
    private static final Logger log = LoggerFactory.getLogger(CacheController.class);

    @Autowired
    private EhCacheCacheManager ehCacheCacheManager;

    @Autowired
    private RedisCacheManager redisCacheManager;

    @Autowired
    private CacheManager cacheManager;


    @ResponseBody
    @RequestMapping(value = "evictByKey", method = RequestMethod.POST)
    public ResultDTO<String> evictByKey(String cacheName, String key) {
        log.info("清除指定cacheName的key缓存：开始，{},{}", cacheName, key);
        // The general manager is used here, so the key is removed from whatever cache it returns
        // under this name.
        Cache spiderCache = cacheManager.getCache(cacheName);
        if (spiderCache == null) {
            log.warn("清除指定cacheName的key缓存：查询不到cacheName的缓存:{},key:{}", cacheName, key);
            return ResultDTO.fail("查询不到cacheName的缓存");
        }
        spiderCache.evict(key);

        log.info("清除指定cacheName的key缓存：结束");
        return ResultDTO.success("success");
    }

    @ResponseBody
    @RequestMapping(value = "evictByCacheName", method = RequestMethod.POST)
    public ResultDTO<String> evictByCacheName(String cacheName) {
        log.info("清除指定cacheName的缓存：开始，{}", cacheName);
        // The Ehcache manager is consulted because only its native cache can list the keys
        // currently stored.
        Cache cache = ehCacheCacheManager.getCache(cacheName);
        if (cache == null) {
            log.warn("清除指定cacheName的缓存：查询不到cacheName的缓存：{}", cacheName);
            return ResultDTO.fail("清除指定cacheName的缓存：查询不到cacheName的缓存");
        }
        // getKeys returns the stored keys at this moment, so entries added during the loop below
        // are not removed.
        Ehcache ehcache = (Ehcache) cache.getNativeCache();
        List<Object> keys = ehcache.getKeys();
        if (CollectionUtils.isEmpty(keys)) {
            log.info("清除指定cacheName的缓存：cacheName:{}中key为空", cacheName);
            return ResultDTO.success();
        }
        // Each listed key is evicted through the general manager rather than deleted from Ehcache
        // directly, so the eviction goes to the cache that manager returns under the same name.
        Cache spiderCache = cacheManager.getCache(cacheName);
        for (Object key : keys) {
            spiderCache.evict(key);
        }

        log.info("清除指定cacheName的缓存：结束");
        return ResultDTO.success("success");
    }

    @ResponseBody
    @RequestMapping(value = "evictAllKeys", method = RequestMethod.POST)
    public ResultDTO<String> evictAllKeys() {
        log.info("清除所有本地缓存：开始");
        // Only caches known to the Ehcache manager are visited, so caches that exist only in Redis
        // are left untouched.
        Collection<String> cacheNameCollection = ehCacheCacheManager.getCacheNames();
        if (CollectionUtils.isEmpty(cacheNameCollection)) {
            log.warn("清除所有本地缓存：cacheNameCollection为空");
            return ResultDTO.success();
        }
        for (String cacheName : cacheNameCollection) {

            Cache cache = ehCacheCacheManager.getCache(cacheName);
            Ehcache ehcache = (Ehcache) cache.getNativeCache();
            List<Object> keys = ehcache.getKeys();
            // Caches with no keys are skipped without looking them up in the general manager.
            if (CollectionUtils.isEmpty(keys)) {
                continue;
            }
            Cache spiderCache = cacheManager.getCache(cacheName);
            for (Object key : keys) {
                spiderCache.evict(key);
            }
        }
        log.info("清除所有本地缓存：结束");
        return ResultDTO.success("success");
    }

    @ResponseBody
    @RequestMapping(value = "evictRedisByKey", method = RequestMethod.POST)
    public ResultDTO<String> evictRedisByKey(String cacheName, String key) {
        log.info("清除指定cacheName的key缓存：开始，{},{}", cacheName, key);
        // Only the Redis manager is asked, so local copies of the same key stay in place.
        Cache spiderCache = redisCacheManager.getCache(cacheName);
        if (spiderCache == null) {
            log.warn("清除指定cacheName的key缓存：查询不到cacheName的缓存:{},key:{}", cacheName, key);
            return ResultDTO.fail("查询不到cacheName的缓存");
        }
        spiderCache.evict(key);
        log.info("清除指定cacheName的key缓存：结束");
        return ResultDTO.success("success");
    }

    @ResponseBody
    @RequestMapping(value = "evictRedisByPattern", method = RequestMethod.POST)
    public ResultDTO<String> evictRedisByPattern(String cacheName, String pattern) {
        log.info("清除指定cacheName的pattern缓存：开始，{},{}", cacheName, pattern);
        Cache spiderCache = redisCacheManager.getCache(cacheName);
        if (spiderCache == null) {
            log.warn("清除指定cacheName的pattern缓存：查询不到cacheName的缓存:{},pattern:{}", cacheName, pattern);
            return ResultDTO.fail("查询不到cacheName的缓存");
        }
        // The cast relies on the Redis manager returning RedisCache instances, whose writer can
        // clear keys by pattern.
        RedisCache redisCache = (RedisCache) spiderCache;
        // A pattern without the cache's key prefix gets it in front, so only keys of this cache go
        String prefix = redisCache.getCacheConfiguration().getKeyPrefixFor(cacheName);
        String scopedPattern = pattern.startsWith(prefix) ? pattern : prefix + pattern;
        // The writer's clean removes every Redis key that matches the scoped pattern, not just one
        // entry.
        redisCache.getNativeCache().clean(cacheName, scopedPattern.getBytes());
        log.info("清除指定cacheName的pattern缓存：结束");
        return ResultDTO.success("success");
    }
}
